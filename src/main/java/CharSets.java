/**
 * Character tables: the 7-bit SMS alphabet that messages are sent in, and the 8-bit table of the
 * characters typed into the main text box.
 */
public class CharSets
{
	private CharSets() {}

	/**
	 * The 128 characters of the 7-bit SMS alphabet in code order. Slot 27 holds '€', which is sent
	 * as the pair 27, 101.
	 */
	public static char[] allSendable = ("@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞ€ÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?"
		+ "¡ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà").toCharArray();

	/**
	 * The 256 characters of code page Windows-1251 in code order, so each has an 8-bit index.
	 */
	public static char[] allPrintable = ("\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000b\u000c\r\u000e\u000f"
		+ "\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f"
		+ " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_"
		+ "`abcdefghijklmnopqrstuvwxyz{|}~\u007f"
		+ "ЂЃ‚ѓ„…†‡€‰Љ‹ЊЌЋЏђ‘’“”•–—\u0098™љ›њќћџ\u00a0ЎўЈ¤Ґ¦§Ё©Є«¬\u00ad®Ї°±Ііґµ¶·ё№є»јЅѕї"
		+ "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдежзийклмнопрстуфхцчшщъыьэюя").toCharArray();

	/**
	 * The position of c in set, or -1 when set does not hold it.
	 */
	public static int indexOf(char c, char[] set)
	{
		for(int i = 0; i < set.length; i++)
			if(set[i] == c) return i;
		return -1;
	}
}
