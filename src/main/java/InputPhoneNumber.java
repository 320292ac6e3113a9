/*
 * Text box for a phone number of up to 41 characters; Send passes it with the main text box's text
 * to SMS.send, and Back returns to the main text box.
 */
import com.siemens.mp.NotAllowedException;
import com.siemens.mp.gsm.SMS;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class InputPhoneNumber extends TextBox implements CommandListener
{
	public InputPhoneNumber()
	{
		super("Номер", "", 41, TextField.PHONENUMBER);
		this.addCommand(sendCommand);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	
	private Command sendCommand = new Command("Отправить", Command.SCREEN, 0);
	private Command backCommand = new Command("Назад", Command.BACK, 1);
	
	public void commandAction(Command command, Displayable displayable)
	{
		if(command == sendCommand)
		{
			sendSMS();
		}
		else if(command == backCommand)
		{
			SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
		}
	}
	
	private void sendSMS()
	{
		try
		{
			// Success shows Alerts.SMSSendOK; each of the three caught exception types shows its
			// own alert instead.
			SMS.send(this.getString(),
				SMSplusMIDlet.mainTextBox.getString());
			SMSplusMIDlet.display.setCurrent(Alerts.SMSSendOK);
		}
		catch(NotAllowedException NAE)
		{
			SMSplusMIDlet.display.setCurrent(Alerts.SMSSendErrorNAE);
		}
		catch(IllegalArgumentException IAE)
		{
			SMSplusMIDlet.display.setCurrent(Alerts.SMSSendErrorIAE);
		}
		catch(IOException IOE)
		{
			SMSplusMIDlet.display.setCurrent(Alerts.SMSSendErrorIOE);
		}
	}
}
