/*
 * Measures how well the main text compresses and shows the sizes and ratio in one alert, built
 * once and reused by each call to show.
 */
import javax.microedition.lcdui.Alert;

public class Estimation
{
    private Estimation()
    {
        estimation.setTimeout(Alert.FOREVER);
    }

    /**
     * Declared before the static block, so it already exists when that block runs the constructor,
     * which makes the alert stay until dismissed.
     */
    private static Alert estimation = new Alert("Оценка");

    static { new Estimation(); }

    private static int sourceSize,
                       compressedSize;

    /**
     * Rounds up whenever a remainder is left: 7 and 3 give 3, while 6 and 3 give 2.
     */
    public static int ceilDivision(int dividend, int divisor)
    {
        int result;

        if (dividend % divisor == 0)
            result = dividend / divisor;
        else
            result = (dividend / divisor) + 1;

        return result;
    }

    public static void show()
    {
        sourceSize = SMSplusMIDlet.mainTextBox.size();
        // As with Сжать, an empty text shows nothing and a text that does not compress shows the alert.
        if (sourceSize == 0)
            return;
        try
        {
            compressedSize = SMSplusMIDlet.mainTextBox.compress(SMSplusMIDlet.mainTextBox.getString()).length();
        }
        catch (final Exception e)
        {
            SMSplusMIDlet.display.setCurrent(Alerts.SMSAttention);
            return;
        }

        // The ratio is 100 times the source size over the compressed size, e.g. 300 and 200 give
        // 150%.
        estimation.setString("Исходный текст: " + String.valueOf(sourceSize) + "\nСжатый текст: " +
                             String.valueOf(compressedSize) + "\nСжатие: " +
                             String.valueOf((100 * sourceSize) / compressedSize) + "%");

        SMSplusMIDlet.display.setCurrent(estimation);
    }
}
