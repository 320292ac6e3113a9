/*
 * Shows a fixed Russian instruction screen on compressing, sending, opening and decompressing
 * messages, and returns to the main text box when its back command is chosen. SMSplusMIDlet's
 * static display and mainTextBox are the shared state used to switch screens.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class Help extends Form implements  CommandListener {
	public Help() {
	    super("Помощь");
		append(
				"Инструкция по эксплуатации.\n\n"
				+"Чтобы отправить сжатое сообщение необходимо:\n"
				+"1. Набрать текст сообщения в окне ввода программы. В правом верхнем углу окна отображается текущее количество символов в сообщении.\n"
				+"2. Выбрать пункт меню \"Сжать\". Сообщение примет нечитаемый вид.\n"
				+"3. Выбрать пункт меню \"Отправить\" и указать номер получателя.\n\n"
				+"Чтобы прочитать полученное сжатое сообщение необходимо:\n"
				+"1. Сохранить в архив полученное сообщение.\n"
				+"2. Выбрать пункт меню \"Открыть\" и указать сохраненное сообщение "
				+"(обычно в директории \"a:/SMS archive/Inbox/\").\n"
				+"3. Выбрать пункт меню \"Расжать\".\n\n"
	            +"Комментарии.\n\n"
                +"\u00b7 Если в сжатом сообщении получается больше 160 символов, то сообщение не будет сжато. "
                +"В этом случае измените (уменьшите) исходное сообщение и попробуйте сжать его еще раз.\n"
                +"\u00b7 Не изменяйте сжатое сообщение, иначе получатель не сможет его корректно прочитать.\n\n"
			+"Спасибо Ивану Примерову (tester_one) за тестирование и идеи.");
	    
		// backCommand is already set here even though it is declared below, because Java runs
		// field initializers right after super() and before the rest of the constructor.
		addCommand(backCommand); 
		setCommandListener(this);
	}
	
	private Command backCommand = new Command("Назад", Command.BACK, 0);
    public void commandAction(Command command, Displayable displayable) {
        // Comparing by reference works because this exact Command instance is the one added to the
        // form.
        if (command == backCommand) {
        	SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
        }
    }	
}
