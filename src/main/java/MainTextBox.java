/*
 * Main editing screen of an SMS tool: a text box of up to 512 characters whose menu commands go to
 * sending, Huffman compression and decompression, file open and save through Explorer, estimation,
 * help, about and exit screens. A timer task refreshes the ticker with the current character count
 * twice a second. compress packs a header, the frequency vector, the source length and the encoded
 * bits into 7-bit characters of CharSets.allSendable, and decompress reads the same layout back.
 * open loads a stored SMS into the box, while save only hands a directory to the file-name screen.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

public class MainTextBox extends TextBox implements CommandListener
{
	/**
	 * Runs on the Timer's own thread and touches the ticker only while this box is on screen, so
	 * hidden screens cost just the isShown check.
	 */
	private static class SetTickerTimerTask extends TimerTask
	{
		private final MainTextBox mainTextBox;

		public SetTickerTimerTask(MainTextBox mainTextBox)
		{
			this.mainTextBox = mainTextBox;
		}

		public void run()
		{
			if(mainTextBox.isShown())
			{
				final String tempString = mainTextBox.getString();
				final int length = tempString.length();
				// symbols equal to allSendable[27] are counted twice
				int shift = 0;
				for(int i = 0; i < length; i++)
					if(tempString.charAt(i) == CharSets.allSendable[27]) shift++;
				// Example: "ab" followed by one allSendable[27] character gives length 3 and shift
				// 1, so the count shown is 4, padded below to "004"; counts of 100 or more are
				// shown unpadded.
				String lengthString = String.valueOf(length + shift);
				// pad the shown length to three digits
				switch(lengthString.length())
				{
					case 1: { lengthString = "00" + lengthString; break; }
					case 2: { lengthString = "0" + lengthString; break; }
					default: break;
				}
				mainTextBox.lengthTicker.setString(lengthString);
			}
		}
	}

	private Ticker lengthTicker = new Ticker("000");
	private Command sendCommand = new Command("Отправить", Command.SCREEN, 0);
	private Command compressCommand = new Command("Сжать", Command.SCREEN, 1);
	private Command decompressCommand = new Command("Разжать", Command.SCREEN, 2);
	private Command openCommand = new Command("Открыть", Command.SCREEN, 3);
	private Command saveCommand = new Command("Сохранить", Command.SCREEN, 4);
	private Command estimateCommand = new Command("Оценить", Command.SCREEN, 5);
	private Command helpCommand = new Command("Помощь", Command.SCREEN, 6);
	private Command aboutCommand = new Command("О программе", Command.SCREEN, 7);
	private Command exitCommand = new Command("Выход", Command.SCREEN, 8);

	private Timer timer = new Timer();
	/**
	 * Scheduled by the constructor with no delay and a 500 ms period, so the ticker follows edits
	 * within half a second.
	 */
	private TimerTask setTickerTimerTask = new SetTickerTimerTask(this);

	/**
	 * The open and save commands set this flag and openDirectory as an opposite pair just before
	 * Explorer.run.
	 */
	public boolean openFile;
	public boolean openDirectory;

	public MainTextBox()
	{
		// The 512-character limit is the largest length the 9-bit field in compress can carry.
		super("", "", 512, TextField.ANY);
		addCommand(sendCommand);
		addCommand(compressCommand);
		addCommand(decompressCommand);
		addCommand(openCommand);
		addCommand(saveCommand);
		addCommand(estimateCommand);
		addCommand(helpCommand);
		addCommand(aboutCommand);
		addCommand(exitCommand);
		setCommandListener(this);
		setTicker(lengthTicker);
		timer.schedule(setTickerTimerTask, 0, 500);
	}

	public void commandAction(Command command, Displayable displayable)
	{
		if(command == sendCommand) SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.inputPhoneNumber);
		else if(command == compressCommand)
		{
			try
			{
				if(getString().length() != 0)
				{
					final String tempString = compress(getString());
					// The box is replaced only when the packed result fits in 160 characters; a
					// longer result or any exception shows the SMS alert and leaves the text
					// unchanged.
					if(tempString.length() <= 160) setString(tempString);
					else SMSplusMIDlet.display.setCurrent(Alerts.SMSAttention);
				}
			}
			catch(final Exception E) { SMSplusMIDlet.display.setCurrent(Alerts.SMSAttention); }
		}
		else if(command == decompressCommand)
		{
			// An empty or uncompressed text that does not decode is left as is.
			try { setString(decompress(getString())); }
			catch(final Exception E) { }
		}
		else if(command == openCommand)
		{
			openFile = true; openDirectory = false;
			Explorer.ExplorerList.leftSoftCommand = Explorer.ExplorerList.openCommand; Explorer.run();
		}
		else if(command == saveCommand)
		{
			openFile = false; openDirectory = true;
			Explorer.ExplorerList.leftSoftCommand = Explorer.ExplorerList.saveCommand; Explorer.run();
		}
		else if(command == estimateCommand) Estimation.show();
		else if(command == helpCommand) SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.help);
		else if(command == aboutCommand) SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.about);
		else if(command == exitCommand) SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.exitConfirmation);
	}

	// layout: 4-bit header 0001, frequency vector, 9-bit source length, encoded text
	public String compress(final String text)
	{
		// Fixed buffer of 1792 bits, zero-filled, so the last 7-bit group is padded with zeros; a
		// longer payload throws, and commandAction catches it.
		final int[] data = new int[1792];
		// decompress skips these four header bits without checking them.
		data[0] = data[1] = data[2] = 0; data[3] = 1;
		final int[] frequencyVectorArray = Huffman.frequencyVectorToBinaryArray(Huffman.getFrequencyVector(text));
		final int frequencyVectorArrayLength = frequencyVectorArray.length;
		for(int i = 0; i < frequencyVectorArrayLength; i++) data[4 + i] = frequencyVectorArray[i];
		final int[] dataText = SMSUtils.binaryStringToBinaryArray(Huffman.getEncodedBinaryString(text));
		final int dataTextLength = dataText.length;
		final int sourceTextLength = text.length();
		// Nine bits, most significant first, hold source lengths 1 to 511, and 512 as 0: an empty
		// text is never compressed, so decompress reads 0 back as 512.
		data[4 + frequencyVectorArrayLength] = (sourceTextLength & 0x100) >> 8;
		data[5 + frequencyVectorArrayLength] = (sourceTextLength & 0x80) >> 7;
		data[6 + frequencyVectorArrayLength] = (sourceTextLength & 0x40) >> 6;
		data[7 + frequencyVectorArrayLength] = (sourceTextLength & 0x20) >> 5;
		data[8 + frequencyVectorArrayLength] = (sourceTextLength & 0x10) >> 4;
		data[9 + frequencyVectorArrayLength] = (sourceTextLength & 8) >> 3;
		data[10 + frequencyVectorArrayLength] = (sourceTextLength & 4) >> 2;
		data[11 + frequencyVectorArrayLength] = (sourceTextLength & 2) >> 1;
		data[12 + frequencyVectorArrayLength] = sourceTextLength & 1;
		for(int i = 0; i < dataTextLength; i++) data[13 + frequencyVectorArrayLength + i] = dataText[i];
		// Rounds the bit count up to whole characters, e.g. 13 + 40 + 100 = 153 bits gives 22
		// characters, so the rest of the buffer is cut off.
		return SMSUtils.binaryArrayToString(data, CharSets.allSendable, 7, false).substring(0, Estimation.ceilDivision(13 + frequencyVectorArrayLength + dataTextLength, 7));
	}

	public String decompress(final String text)
	{
		final int[] data = SMSUtils.stringToBinaryArray(text, CharSets.allSendable, 7, false);
		// Bits 4 to 11 hold the number of vector entries and bits 12 to 15 the bits per frequency,
		// so the vector spans 12 bits plus 8 + bitsPerFrequency bits per entry, e.g. 3 entries of
		// 4 bits take 12 + 12 * 3 = 48 bits.
		final int frequencyVectorSize = (data[4] <<  7) + (data[5] <<  6) + (data[6] <<  5) + (data[7] << 4) + (data[8] << 3) + (data[9] << 2) + (data[10] << 1) + data[11];
		final int bitsPerFrequency = (data[12] <<  3) + (data[13] <<  2) + (data[14] << 1) + data[15];
		final int[] frequencyVectorArray = new int[12 + (8 + bitsPerFrequency) * frequencyVectorSize];
		final int frequencyVectorArrayLength = frequencyVectorArray.length;
		for(int i = 0; i < frequencyVectorArrayLength; i++) frequencyVectorArray[i] = data[4 + i];
		final int sourceTextLength = (data[4 + frequencyVectorArrayLength] << 8) + (data[5 + frequencyVectorArrayLength] <<  7) + (data[6 + frequencyVectorArrayLength] <<  6) + (data[7 + frequencyVectorArrayLength] << 5) + (data[8 + frequencyVectorArrayLength] << 4) + (data[9 + frequencyVectorArrayLength] << 3) + (data[10 + frequencyVectorArrayLength] << 2) + (data[11 + frequencyVectorArrayLength] << 1) + data[12 + frequencyVectorArrayLength];
		// Takes every bit after the length field, including padding, so decoding may yield extra
		// characters.
		final int[] dataText = new int[data.length - frequencyVectorArrayLength - 13];
		final int dataTextLength = dataText.length;
		for(int i = 0; i < dataTextLength; i++) dataText[i] = data[13 + frequencyVectorArrayLength + i];
		// Cutting the output to the stored length drops characters decoded from padding bits, and
		// 0 is read back as 512.
		return Huffman.getDecodedString(SMSUtils.binaryArrayToBinaryString(dataText), Huffman.binaryArrayToFrequencyVector(frequencyVectorArray)).substring(0, sourceTextLength == 0 ? 512 : sourceTextLength);
	}

	public void open(final String fileName) throws IOException
	{
		final SMSUtils.SMS sms = new SMSUtils.SMS(fileName);
		// Unlike compress and decompress, this call passes true as the last argument, and the
		// result is cut to the character count stored with the SMS.
		final String tempString = SMSUtils.binaryArrayToString(sms.data, CharSets.allSendable, 7, true).substring(0, sms.charsCount);
		final int length = tempString.length();
		int shift = 0;
		for(int i = 0; i < length; i++) if(tempString.charAt(i) == CharSets.allSendable[27]) shift++;
		// Drops as many characters from the end as there are allSendable[27] characters, e.g. 10
		// characters with 2 of them keep the first 8.
		setString(tempString.substring(0, length - shift));
	}

	public void save(final String directoryName)
	{
		// Nothing is written here; the file-name screen receives the directory and is shown.
		SMSplusMIDlet.inputFileName.setDirectoryName(directoryName);
		SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.inputFileName);
	}
}
