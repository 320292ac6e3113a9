import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The static screens are built when the class loads, before the constructor runs, but for the
 * explorer: its icons are resources of this MIDlet, which the host finds only once the MIDlet
 * exists. display stays null until startApp.
 */
public class SMSplusMIDlet extends MIDlet
{
  public static SMSplusMIDlet midlet;
  public static Display display;

  public SMSplusMIDlet() {
	midlet = this;
	explorer = new Explorer();
  }

  public static About about = new About();
  public static ExitConfirmation exitConfirmation = new ExitConfirmation();
  public static Explorer explorer;
  public static Help help = new Help();
  public static InputFileName inputFileName = new InputFileName();
  public static InputPhoneNumber inputPhoneNumber = new InputPhoneNumber();
  public static MainTextBox mainTextBox = new MainTextBox();

  public void startApp() {
    // startApp also runs on resume, so every resume returns to the main text box.
    display = Display.getDisplay(this);
    display.setCurrent(mainTextBox);
  }

  public void pauseApp() {}

  public void destroyApp(boolean unconditional) {
    notifyDestroyed();
  }
}
