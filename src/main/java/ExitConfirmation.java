/*
 * Asks before quitting: No returns the display to the main text box, and Yes calls the MIDlet's
 * destroyApp with false.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class ExitConfirmation extends Form implements CommandListener
{
    public ExitConfirmation()
    {
        super("Подтверждение");

        append("Вы действительно хотите выйти из программы?");

        addCommand(noCommand);
        addCommand(yesCommand);
        setCommandListener(this);
    }

    /**
     * Initialized before the constructor body adds them; the priorities 0 and 1 rank No ahead of
     * Yes when the device orders the commands.
     */
    private Command noCommand = new Command("Нет", Command.SCREEN, 0),
                    yesCommand = new Command("Да", Command.SCREEN, 1);

    public void commandAction(Command command, Displayable displayable) {
        if (command == noCommand) {
            SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
        }
        else if (command == yesCommand) {
            SMSplusMIDlet.midlet.destroyApp(false);
        }
    }
}
