/*
 * Keeps every message the program shows as one shared static Alert, built once when the class
 * loads. Callers pass the same object to the display each time, so tests can match the shown
 * screen by identity.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

/**
 * The program's messages, shown with SMSplusMIDlet.display.setCurrent.
 */
public class Alerts
{
	private Alerts() {}

	/**
	 * Each alert is built with a null image, so it shows title and text only.
	 */
	public static Alert SMSAttention = new Alert("Внимание", "В сжатом сообщении получается больше 160 символов, поэтому сообщение не сжато. "
		+ "Измените (уменьшите) исходное сообщение и попробуйте сжать его еще раз.", null, AlertType.WARNING);
	public static Alert SMSSendOK = new Alert("Отправка", "Сообщение отправлено.", null, AlertType.CONFIRMATION);
	public static Alert SMSSendErrorNAE = new Alert("Ошибка", "Отправка сообщений не разрешена.", null, AlertType.ERROR);
	public static Alert SMSSendErrorIAE = new Alert("Ошибка", "Неверный номер получателя или текст сообщения.", null, AlertType.ERROR);
	public static Alert SMSSendErrorIOE = new Alert("Ошибка", "Не удалось отправить сообщение.", null, AlertType.ERROR);
	public static Alert SMSOpenError = new Alert("Ошибка", "Выбранный файл не является сообщением (*.smi, *.smo).", null, AlertType.ERROR);
}
