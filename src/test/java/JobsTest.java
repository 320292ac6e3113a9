/*
 * Runs each command of the main text box's menu end to end in MicroEmulator. The emulator is
 * started once for the class, so every test acts on the same running MIDlet and the same main
 * screen. Commands fire through Emulator.fire, and each test then waits for the expected next
 * screen with Emulator.waitFor. The explorer's list is stepped through with pick, which selects a
 * row and fires a command on it.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/**
 * One test a job of the main text box's menu, with the MIDlet running in MicroEmulator. The exit
 * job ends the MIDlet, so it runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest
{
	/**
	 * The main screen returned by Emulator.start, shared by all tests because the MIDlet starts
	 * only once.
	 */
	static MainTextBox main;

	/**
	 * Runs once before any test, so the emulator and a fresh drive a: are set up a single time for
	 * the whole class.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		main = Emulator.start();
	}

	/** Picks the entry of the explorer's current list, then fires SELECT_COMMAND or the named command. */
	static void pick(String entry, String label) throws Exception
	{
		// Selects the row whose text equals entry; if several rows match, the last one wins, and
		// if none does, the assert below fails and shows the row actually selected.
		Explorer.ExplorerList list = Explorer.explorerList;
		for(int i = 0; i < list.size(); i++) if(list.getString(i).equals(entry)) list.setSelectedIndex(i, true);
		assertEquals(entry, list.getString(list.getSelectedIndex()));
		// A null label stands for the list's select action, which opens a drive or folder;
		// otherwise the named command fires, such as Открыть on a file.
		if(label == null) list.commandAction(List.SELECT_COMMAND, list);
		else Emulator.fire(list, label);
	}

	/**
	 * Copies the explorer list's rows in display order, for comparison with assertArrayEquals.
	 */
	static String[] entries()
	{
		String[] entries = new String[Explorer.explorerList.size()];
		for(int i = 0; i < entries.length; i++) entries[i] = Explorer.explorerList.getString(i);
		return entries;
	}

	@Test
	public void job01_start() throws Exception
	{
		// 512 is also the length of the longest text that the decompress test round-trips.
		assertEquals(512, main.getMaxSize());
		Vector commands = Emulator.commands(main);
		// The menu must hold exactly these nine commands in this order; both the count and each
		// label are checked.
		String[] labels = {"Отправить", "Сжать", "Разжать", "Открыть", "Сохранить", "Оценить", "Помощь", "О программе", "Выход"};
		assertEquals(labels.length, commands.size());
		for(int i = 0; i < labels.length; i++) assertEquals(labels[i], ((Command) commands.elementAt(i)).getLabel());
		// Each € counts as two because it is sent as the pair 27, 101, so two of them give 4,
		// padded to 004; the sleep lets the ticker catch up with the new text.
		main.setString("€€");
		Thread.sleep(700);
		assertEquals("004", Emulator.ticker(main));
	}

	@Test
	public void job02_compress() throws Exception
	{
		// Mixes Cyrillic, Ё, Latin, a newline and €, so compressing must accept every kind of
		// input character and still produce only sendable 7-bit characters.
		String text = "Привет, Ёжик! Hello, world!\nЦена 5€. Привет ещё раз, привет!";
		main.setString(text);
		Emulator.fire(main, "Сжать");
		String compressed = main.getString();
		assertNotEquals(text, compressed);
		// The compressed text must fit one SMS of 160 characters.
		assertTrue(compressed.length() <= 160);
		for(int i = 0; i < compressed.length(); i++) assertTrue(CharSets.indexOf(compressed.charAt(i), CharSets.allSendable) >= 0);
		// A successful compress keeps the main screen shown; no alert replaces it.
		assertSame(main, SMSplusMIDlet.display.getCurrent());
	}

	@Test
	public void job03_decompress() throws Exception
	{
		// a plain text; one character 300 times (a 9-bit frequency); the full 512 characters
		String[] texts = {"Съешь же ещё этих булок, да выпей чаю.\nThe quick fox, 10€.", "", ""};
		for(int i = 0; i < 300; i++) texts[1] += "а";
		texts[1] += "бвгд";
		// 128 repeats of four letters give exactly 512 characters, the box's maximum.
		for(int i = 0; i < 128; i++) texts[2] += "abcd";
		for(int i = 0; i < texts.length; i++)
		{
			main.setString(texts[i]);
			Emulator.fire(main, "Сжать");
			// Each text must change when compressed and come back unchanged when decompressed.
			assertNotEquals(texts[i], main.getString());
			Emulator.fire(main, "Разжать");
			assertEquals(texts[i], main.getString());
		}
		// an empty or an uncompressed text stays, and the phone goes on answering
		String[] plain = {"", "Привет"};
		for(int i = 0; i < plain.length; i++)
		{
			main.setString(plain[i]);
			Emulator.fire(main, "Разжать");
			assertEquals(plain[i], main.getString());
			// assertSame proves that no alert took the main screen's place.
			assertSame(main, SMSplusMIDlet.display.getCurrent());
		}
	}

	@Test
	public void job04_send() throws Exception
	{
		// Standard output is captured as UTF-8 because the send call only prints the number and
		// text there; restoring it in finally keeps later output visible even if a wait fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try
		{
			main.setString("Привет");
			Emulator.fire(main, "Отправить");
			Emulator.waitFor(SMSplusMIDlet.inputPhoneNumber).setString("+79001234567");
			Emulator.fire(SMSplusMIDlet.inputPhoneNumber, "Отправить");
			// Reaching SMSSendOK shows the send returned without an exception.
			Emulator.waitFor(Alerts.SMSSendOK);
		}
		finally { System.setOut(out); }
		// The printed line reads "SMS to <number>: <text>", so this checks that both the number
		// and the unchanged Cyrillic text reached the send call.
		assertTrue(printed.toString("UTF-8").contains("+79001234567: Привет"));

		Emulator.fire(main, "Отправить");
		// An empty number makes the send throw IllegalArgumentException, which must appear as the
		// IAE alert.
		Emulator.waitFor(SMSplusMIDlet.inputPhoneNumber).setString("");
		Emulator.fire(SMSplusMIDlet.inputPhoneNumber, "Отправить");
		Emulator.waitFor(Alerts.SMSSendErrorIAE);
		Emulator.fire(main, "Отправить");
		// Назад on the number form must return to the main screen without sending.
		Emulator.fire(Emulator.waitFor(SMSplusMIDlet.inputPhoneNumber), "Назад");
		Emulator.waitFor(main);
	}

	@Test
	public void job05_open() throws Exception
	{
		// The explorer must list this folder's contents after a leading "..", in name order.
		File folder = new File(Emulator.driveA, "inbox");
		folder.mkdir();
		// header bytes 2 and 7 are 0x01 and 0x00, so the count is at 0x2B
		Emulator.writeHello(new File(folder, "hello.smi"), 0x01, 0x00, 0x00, 0x2B);
		// An empty file that is not a message, used below to bring up the open error.
		new FileOutputStream(new File(folder, "note.txt")).close();

		// Every icon has loaded. The host drops the images of IMPLICIT lists, so they are read here.
		for(Field icon : Explorer.class.getDeclaredFields())
			if(icon.getType() == Image.class)
			{
				// The icon fields are private statics; each must be non-null, and the field's name
				// labels any failure.
				icon.setAccessible(true);
				assertNotNull(icon.getName(), icon.get(null));
			}
		Emulator.fire(main, "Открыть");
		// The explorer starts at the drive list, where a: is the only drive in the fresh folder of
		// drives.
		assertArrayEquals(new String[] {"a:"}, entries());
		pick("a:", null);
		assertEquals("a:", Emulator.waitFor(Explorer.explorerList).getTitle());
		pick("inbox", null);
		assertEquals("inbox", Explorer.explorerList.getTitle());
		assertArrayEquals(new String[] {"..", "hello.smi", "note.txt"}, entries());
		pick("..", null);
		assertEquals("a:", Explorer.explorerList.getTitle());
		// The command with an empty label goes up from a drive root to the drive list.
		Emulator.fire(Explorer.explorerList, "");
		assertArrayEquals(new String[] {"a:"}, entries());
		Emulator.fire(Explorer.explorerList, "Отмена");
		Emulator.waitFor(main);

		Emulator.fire(main, "Открыть");
		pick("a:", null);
		pick("inbox", null);
		// Opening note.txt must be refused with SMSOpenError.
		pick("note.txt", "Открыть");
		Emulator.waitFor(Alerts.SMSOpenError);
		// The list still shows inbox after the error, so hello.smi is picked from it; its unpacked
		// text must land in the main box.
		pick("hello.smi", "Открыть");
		Emulator.waitFor(main);
		assertEquals("hello", main.getString());
	}

	@Test
	public void job06_save() throws Exception
	{
		// The folder is made before the explorer lists a:, so it shows up as a save target.
		new File(Emulator.driveA, "saved").mkdir();
		String text = "Hi, 5€ @ home!\n";
		main.setString(text);
		Emulator.fire(main, "Сохранить");
		pick("a:", null);
		pick("saved", "Сохранить");
		// Назад on the file-name form returns to the explorer, which must again show the drive
		// list, since the next pick looks for a:.
		Emulator.fire(Emulator.waitFor(SMSplusMIDlet.inputFileName), "Назад");
		Emulator.waitFor(Explorer.explorerList);
		pick("a:", null);
		pick("saved", "Сохранить");
		TextField name = (TextField) SMSplusMIDlet.inputFileName.get(0);
		// The name field's label is the chosen folder's path with a trailing slash.
		assertEquals("a:/saved/", name.getLabel());
		name.setString("note");
		Emulator.fire(SMSplusMIDlet.inputFileName, "Сохранить");
		Emulator.waitFor(main);
		// Saving adds .smo to the typed name "note".
		assertTrue(new File(Emulator.driveA, "saved/note.smo").isFile());

		// The box is cleared first, so the final assert proves the text came from the file, with €
		// and the newline intact.
		main.setString("");
		Emulator.fire(main, "Открыть");
		pick("a:", null);
		pick("saved", null);
		pick("note.smo", "Открыть");
		Emulator.waitFor(main);
		assertEquals(text, main.getString());
	}

	@Test
	public void job07_estimate() throws Exception
	{
		// Estimating an empty text must show nothing; the sleep gives any alert time to appear.
		main.setString("");
		Emulator.fire(main, "Оценить");
		Thread.sleep(300);
		assertSame(main, SMSplusMIDlet.display.getCurrent());
		StringBuffer prose = new StringBuffer();
		while(prose.length() < 400) prose.append("Утром мы долго гуляли по старому парку у реки, а потом пили горячий чай с пирогами на даче. ");
		// These 400 characters compress to more than 160, so estimating must show SMSAttention
		// instead of a result.
		main.setString(prose.toString().substring(0, 400));
		Emulator.fire(main, "Оценить");
		assertSame(Alerts.SMSAttention, Emulator.waitForOther(main));
		SMSplusMIDlet.display.setCurrent(main);
		Emulator.waitFor(main);
		String text = "Привет, привет, привет! Как дела? Всё хорошо, спасибо.";
		main.setString(text);
		// compress is called directly to get the expected compressed length.
		int compressed = main.compress(text).length();
		Emulator.fire(main, "Оценить");
		Alert alert = (Alert) Emulator.waitForOther(main);
		assertEquals(Alert.FOREVER, alert.getTimeout());
		// The result alert stays until dismissed and gives the ratio in whole percent: for
		// example, 54 source and 25 compressed characters give 100*54/25 = 216%.
		assertEquals("Исходный текст: " + text.length() + "\nСжатый текст: " + compressed + "\nСжатие: " + (100 * text.length() / compressed) + "%", alert.getString());
	}

	@Test
	public void job08_help() throws Exception
	{
		// Помощь opens the help screen, and its Назад must return to main.
		Emulator.fire(main, "Помощь");
		Emulator.fire(Emulator.waitFor(SMSplusMIDlet.help), "Назад");
		Emulator.waitFor(main);
	}

	@Test
	public void job09_about() throws Exception
	{
		Emulator.fire(main, "О программе");
		Emulator.fire(Emulator.waitFor(SMSplusMIDlet.about), "Назад");
		Emulator.waitFor(main);
	}

	@Test
	public void job10_exit() throws Exception
	{
		Emulator.fire(main, "Выход");
		// Нет keeps the MIDlet running and returns to the main screen.
		Emulator.fire(Emulator.waitFor(SMSplusMIDlet.exitConfirmation), "Нет");
		Emulator.waitFor(main);
		Emulator.fire(main, "Выход");
		Emulator.fire(Emulator.waitFor(SMSplusMIDlet.exitConfirmation), "Да");
		// The host goes back to its MIDlet list once the MIDlet is destroyed.
		for(int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == SMSplusMIDlet.midlet; i++) Thread.sleep(50);
		// Once the MIDlet is destroyed, MicroEmulator's launcher becomes the current MIDlet.
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
