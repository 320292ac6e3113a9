/*
 * Stand-in for the phone's com.siemens.mp.gsm.SMS, which no registry serves. The radio is not
 * rebuilt: send delivers nothing and prints the number and the text to standard output.
 */
package com.siemens.mp.gsm;

import com.siemens.mp.NotAllowedException;

import java.io.IOException;

public class SMS
{
	private SMS() {}

	/**
	 * Throws IllegalArgumentException for an empty number, as the phone does for a message it
	 * cannot address.
	 */
	public static void send(String number, String text) throws IOException, NotAllowedException
	{
		if(number == null || number.length() == 0) throw new IllegalArgumentException("empty number");
		System.out.println("SMS to " + number + ": " + text);
	}
}
