/*
 * Shows a fixed information form with the program's name, version and purpose, and a single Back
 * command that returns the display to the main text box.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class About extends Form implements CommandListener
{
    public About ()
    {
        super("О программе");

        append("SMSplus v.1.00\n\nПрограмма для сжатия SMS-сообщений. Теперь вы можете отправлять более 256 символов в одном сообщении.\n" +
               "Подробности и инструкцию по эксплуатации смотрите в разделе \"Помощь\".\n\n(c) Иван Петров (Author), 2005");

        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Field initializers run before the constructor body, so this command already exists when the
     * constructor adds it.
     */
    private Command backCommand = new Command("Назад", Command.BACK, 0);
    public void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
        }
    }
}
