/*
 * Checks the lower-level rules behind the menu jobs: Huffman coding on edge inputs, the 7-bit
 * packing of €, the header layouts of received messages, the explorer's path splitting, and when
 * compress or the ticker leave text as is or pad it. It starts its own emulator once, on its own
 * fresh drive a:.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that the jobs rest on, with the MIDlet running in MicroEmulator.
 */
public class RulesTest
{
	static MainTextBox main;

	@BeforeClass
	public static void start() throws Exception
	{
		main = Emulator.start();
	}

	/**
	 * Decodes with a frequency vector turned to bits and back, so a test also fails if that round
	 * trip loses counts.
	 */
	static String decode(String encoded, Vector frequencyVector)
	{
		// The decoder gets the vector back from its bits, as decompress does.
		return Huffman.getDecodedString(encoded, Huffman.binaryArrayToFrequencyVector(Huffman.frequencyVectorToBinaryArray(frequencyVector)));
	}

	@Test
	public void huffmanCodesOneRepeatedCharacterAndEqualFrequencies()
	{
		// One repeated character still costs one bit per character: five letters, five zeros.
		assertEquals("00000", Huffman.getEncodedBinaryString("ооооо"));
		assertEquals("ооооо", decode("00000", Huffman.getFrequencyVector("ооооо")));
		String text = "abЖdbaЖd";
		String encoded = Huffman.getEncodedBinaryString(text);
		// Four characters, each appearing twice, give equal frequencies and two-bit codes: 8
		// characters, 16 bits.
		assertEquals(text.length() * 2, encoded.length());
		assertEquals(text, decode(encoded, Huffman.getFrequencyVector(text)));
	}

	@Test
	public void euroIsPackedAsThePair27And101()
	{
		int[] bits = SMSUtils.stringToBinaryArray("a€b", CharSets.allSendable, 7, true);
		assertEquals(28, bits.length);
		// a, € and b give four 7-bit codes, 28 bits, since € becomes 27 (0011011) then 101
		// (1100101), right after a's first seven bits.
		assertEquals("0011011" + "1100101", SMSUtils.binaryArrayToBinaryString(bits).substring(7, 21));
		assertEquals("a€b", SMSUtils.binaryArrayToString(bits, CharSets.allSendable, 7, true));
		// With the flag false, € takes a single 7-bit slot: three characters, 21 bits.
		assertEquals(21, SMSUtils.stringToBinaryArray("a€b", CharSets.allSendable, 7, false).length);
	}

	@Test
	public void messageHeadersPlaceTheCountAndTheText() throws Exception
	{
		// bytes 2, 7 and 8 of the header, then where the count stands; the text follows it
		int[][] headers = {{0x01, 0x03, 0x03, 0x26}, {0x01, 0x03, 0x04, 0x20}, {0x02, 0x00, 0x00, 0x2C}, {0x02, 0x03, 0x03, 0x27}};
		// Each row gives header bytes 2, 7 and 8 and the address of the count; open must find
		// "hello" after the count in every layout.
		for(int i = 0; i < headers.length; i++)
		{
			Emulator.writeHello(new File(Emulator.driveA, i + ".smi"), headers[i][0], headers[i][1], headers[i][2], headers[i][3]);
			main.open("a:/" + i + ".smi");
			assertEquals("header " + i, "hello", main.getString());
		}
	}

	@Test
	public void explorerPathsAtADriveRoot()
	{
		// At a drive root the parent path is empty and the directory name is the drive itself.
		assertEquals("", Explorer.getParentPathName("a:/"));
		assertEquals("a:", Explorer.getDirectoryName("a:/"));
		assertEquals("a:/", Explorer.getParentPathName("a:/inbox/"));
		assertEquals("inbox", Explorer.getDirectoryName("a:/inbox/"));
		// The dot in the folder name is ignored; only the text after the last dot counts.
		assertEquals("smo", Explorer.getFileExtension("a:/my.notes/note.smo"));
	}

	@Test
	public void compressKeepsTextOver160CharactersAndEmptyText() throws Exception
	{
		String[] texts = new String[2];
		// 32 characters five times: 5 bits a character, 169 characters compressed
		texts[0] = "";
		for(int i = 0; i < 5; i++) texts[0] += "абвгдежзийклмнопрстуфхцчшщъыьэю";
		// too long for the compressed form's 256 characters
		texts[1] = texts[0] + texts[0] + texts[0];
		for(int i = 0; i < texts.length; i++)
		{
			main.setString(texts[i]);
			Emulator.fire(main, "Сжать");
			// Both texts must bring up SMSAttention and stay unchanged; the test returns to main
			// by hand before the next one.
			Emulator.waitFor(Alerts.SMSAttention);
			assertEquals(texts[i], main.getString());
			SMSplusMIDlet.display.setCurrent(main);
			Emulator.waitFor(main);
		}
		// Compressing an empty text leaves it empty and shows no alert.
		main.setString("");
		Emulator.fire(main, "Сжать");
		assertEquals("", main.getString());
		assertSame(main, SMSplusMIDlet.display.getCurrent());
	}

	@Test
	public void tickerPadsTheLengthToThreeDigits() throws Exception
	{
		String[] texts = {"", "twelve chars", ""};
		for(int i = 0; i < 150; i++) texts[2] += "x";
		// The length is padded with zeros to three digits, so 0, 12 and 150 characters show as
		// 000, 012 and 150.
		String[] shown = {"000", "012", "150"};
		for(int i = 0; i < texts.length; i++)
		{
			main.setString(texts[i]);
			Thread.sleep(700);
			assertEquals(shown[i], Emulator.ticker(main));
		}
	}
}
