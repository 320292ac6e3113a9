/*
 * Replacement for the phone's own com.siemens.mp.NotAllowedException, which no registry serves:
 * the checked exception thrown when the phone does not allow an operation.
 */
package com.siemens.mp;

public class NotAllowedException extends Exception
{
}
