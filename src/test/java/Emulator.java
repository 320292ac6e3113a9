import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import org.microemu.app.Headless;

/**
 * Starts SMSplusMIDlet in MicroEmulator's headless mode, in this JVM, on a fresh folder of drives
 * that holds drive a:, and fires the screens' own commands as the emulator does on a key press.
 */
public class Emulator
{
	public static File driveA;

	public static MainTextBox start() throws Exception
	{
		File drives = Files.createTempDirectory("drives").toFile();
		driveA = new File(drives, "a");
		driveA.mkdir();
		System.setProperty("siemens.drives", drives.getPath());
		Headless.main(new String[] {"--appclassloader", "system", "SMSplusMIDlet"});
		return waitFor(SMSplusMIDlet.mainTextBox);
	}

	/**
	 * Writes a received message holding "hello", packed into 7-bit characters: header bytes 2, 7
	 * and 8, the count at countAddress and the text after it.
	 */
	public static void writeHello(File file, int id02, int id07, int id08, int countAddress) throws Exception
	{
		byte[] smi = new byte[0x2D + 140];
		smi[2] = (byte) id02;
		smi[7] = (byte) id07;
		smi[8] = (byte) id08;
		smi[countAddress] = 5;
		System.arraycopy(new byte[] {(byte) 0xE8, 0x32, (byte) 0x9B, (byte) 0xFD, 0x06}, 0, smi, countAddress + 1, 5);
		FileOutputStream out = new FileOutputStream(file);
		out.write(smi);
		out.close();
	}

	/** Waits until the display shows the screen, and returns it. */
	public static <T extends Displayable> T waitFor(T screen) throws InterruptedException
	{
		for(int i = 0; i < 100 && (SMSplusMIDlet.display == null || SMSplusMIDlet.display.getCurrent() != screen); i++) Thread.sleep(50);
		if(SMSplusMIDlet.display.getCurrent() != screen) throw new AssertionError("not shown: " + screen + ", shown: " + SMSplusMIDlet.display.getCurrent());
		return screen;
	}

	/** Waits until the display shows another screen than this one, and returns it. */
	public static Displayable waitForOther(Displayable screen) throws InterruptedException
	{
		for(int i = 0; i < 100 && SMSplusMIDlet.display.getCurrent() == screen; i++) Thread.sleep(50);
		return SMSplusMIDlet.display.getCurrent();
	}

	/** The length ticker's text; the host does not show tickers on a TextBox. */
	public static String ticker(MainTextBox screen) throws Exception
	{
		Field lengthTicker = MainTextBox.class.getDeclaredField("lengthTicker");
		lengthTicker.setAccessible(true);
		return ((Ticker) lengthTicker.get(screen)).getString();
	}

	public static Vector commands(Displayable screen) throws Exception
	{
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		return (Vector) getCommands.invoke(screen);
	}

	/** Fires the screen's command with that label through the screen's own commandAction. */
	public static void fire(Displayable screen, String label) throws Exception
	{
		Vector commands = commands(screen);
		for(int i = 0; i < commands.size(); i++)
		{
			Command command = (Command) commands.elementAt(i);
			if(command.getLabel().equals(label))
			{
				((CommandListener) screen).commandAction(command, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}
}
