/*
 * Form that asks for a file name and saves the main text box there as bits. setDirectoryName puts
 * the chosen directory plus "/" in the field's label; Save joins label, typed name and ".smo",
 * encodes the text with SMSUtils, saves it and returns to the main text box, while Back returns to
 * Explorer.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class InputFileName extends Form implements CommandListener
{
	public InputFileName()
	{
		super("Имя файла");
		this.append(textField);
		this.addCommand(saveCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}
	
	private TextField textField = new TextField("", "", 32, TextField.ANY);
	
	private Command saveCommand = new Command("Сохранить", Command.SCREEN, 0);
	private Command backCommand = new Command("Назад", Command.BACK, 1);
	
	public void setDirectoryName(String directoryName)
	{
		// The new field replaces item 0, the only item the constructor appends, and starts empty.
		textField = new TextField(directoryName + "/", "", 32, TextField.ANY);
		this.delete(0);
		this.append(textField);
	}
	
	public void commandAction(Command command, Displayable displayable)
	{
		if(command == saveCommand)
		{
			String fileName = textField.getLabel() + textField.getString() + ".smo";
			
			int[] binaryArray = SMSUtils.stringToBinaryArray(SMSplusMIDlet.mainTextBox.getString(),
			CharSets.allSendable, 7, true);
			
			SMSUtils.saveTextMessageInBinaryMode(fileName, binaryArray);
			SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
		}
		else if(command == backCommand)
		{
			Explorer.run();
		}
	}
}
