/*
 * Browses drives and folders through com.siemens.mp.io.File so the user can pick a message file to
 * open or a folder to save into. Constructing Explorer loads the icons; run then shows the drive
 * list, and each folder opened replaces explorerList with a fresh ExplorerList while the shared
 * currentPathName holds the folder shown. ExplorerList turns selection, back, cancel and the left
 * soft command into calls on the static helpers, and whether the left soft command opens or saves
 * depends on flags on the main text box. Cancel or a finished open or save returns to the main
 * text box and clears the path.
 */
import com.siemens.mp.io.File;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class Explorer
{
    /**
     * One screen of the browser, built anew for each drive list or folder; as an IMPLICIT list,
     * choosing an item delivers SELECT_COMMAND.
     */
    public static class ExplorerList extends List implements CommandListener
    {
        public ExplorerList(String title, String[] stringElements, Image[] imageElements) {
            super(title, IMPLICIT, stringElements, imageElements);

            addCommand(leftSoftCommand);
            addCommand(cancelCommand);
            addCommand(backCommand);
            setCommandListener(this);
        }

        public static Command openCommand = new Command("Открыть", Command.SCREEN, 0),
                              saveCommand = new Command("Сохранить", Command.SCREEN, 0),
                              leftSoftCommand = new Command("Открыть", Command.SCREEN, 0);

        /**
         * Back has an empty label and the BACK type; the priorities place it after the left soft
         * command and before Cancel.
         */
        private static Command backCommand = new Command("", Command.BACK, 1),
                               cancelCommand = new Command("Отмена", Command.SCREEN, 2);

        public void commandAction(Command command, Displayable displayable) {
            // Selection only navigates: folders, drives and '..' are entered, while choosing a
            // file does nothing until the left soft command is used.
            if (command == SELECT_COMMAND) {
                open();
            }
            else if (command == leftSoftCommand) {
                // The left soft command opens a file or saves into a directory, depending on which
                // flag the main text box has set. An IOException leaves the list on screen, or,
                // where the message file cannot be read, the main text box with its text.
                try {
                    // Open mode needs a plain file; the path is the folder plus the name with no
                    // trailing slash, e.g. 'a:/' and 'msg.smi' give 'a:/msg.smi'.
                    if ((SMSplusMIDlet.mainTextBox.openFile) && !File.isDirectory(currentPathName + getString(getSelectedIndex()))) {

                        // Only the exact lower-case extensions smi and smo are accepted; anything
                        // else, including 'SMI', shows the open error alert.
                        if ((getFileExtension(currentPathName + getString(getSelectedIndex())).equals("smi")) ||
                            (getFileExtension(currentPathName + getString(getSelectedIndex())).equals("smo"))) {

                            SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
                            SMSplusMIDlet.mainTextBox.open(currentPathName + getString(getSelectedIndex()));
                            // Clearing the path leaves no folder recorded once the browser is
                            // left.
                            currentPathName = "";
                        }
                        else {
                            SMSplusMIDlet.display.setCurrent(Alerts.SMSOpenError);
                        }
                    }
                    else if ((SMSplusMIDlet.mainTextBox.openDirectory) && File.isDirectory(currentPathName + getString(getSelectedIndex()))) {
                        SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
                        SMSplusMIDlet.mainTextBox.save(currentPathName + getString(getSelectedIndex()));
                        currentPathName = "";
                    }
                }
                catch (IOException IOE) { }
            }
            else if (command == backCommand)
                back();
            else if (command == cancelCommand) {
                SMSplusMIDlet.display.setCurrent(SMSplusMIDlet.mainTextBox);
                // Cancel discards the browsing position as well as the screen.
                currentPathName = "";
            }
        }
    }

    /**
     * Loads every icon from the application's resources; a single failed load sets all icons to
     * null, including those already loaded, so lists then show names without icons.
     */
    public Explorer() {
        try {
            driveImage =        Image.createImage("/images/_drive.png");
            directoryImage =    Image.createImage("/images/_directory.png");
            fileImage =         Image.createImage("/images/_file.png");

            ext_3gpImage =      Image.createImage("/images/3gp.png");
            ext_amrImage =      Image.createImage("/images/amr.png");
            ext_bmpImage =      Image.createImage("/images/bmp.png");
            ext_bmxImage =      Image.createImage("/images/bmx.png");
            ext_gifImage =      Image.createImage("/images/gif.png");
            ext_imyImage =      Image.createImage("/images/imy.png");
            ext_jadImage =      Image.createImage("/images/jad.png");
            ext_jarImage =      Image.createImage("/images/jar.png");
            ext_jpgImage =      Image.createImage("/images/jpg.png");
            ext_midImage =      Image.createImage("/images/mid.png");
            ext_pngImage =      Image.createImage("/images/png.png");
            ext_scsImage =      Image.createImage("/images/scs.png");
            ext_sdtImage =      Image.createImage("/images/sdt.png");
            ext_smiImage =      Image.createImage("/images/smi.png");
            ext_smoImage =      Image.createImage("/images/smo.png");
            ext_srtImage =      Image.createImage("/images/srt.png");
            ext_stcImage =      Image.createImage("/images/stc.png");
            ext_svgImage =      Image.createImage("/images/svg.png");
            ext_txtImage =      Image.createImage("/images/txt.png");
            ext_wavImage =      Image.createImage("/images/wav.png");
        }
        catch (IOException IOE) {
            driveImage = null;
            directoryImage = null;
            fileImage = null;

            ext_3gpImage = null;
            ext_amrImage = null;
            ext_bmpImage = null;
            ext_bmxImage = null;
            ext_gifImage = null;
            ext_imyImage = null;
            ext_jadImage = null;
            ext_jarImage = null;
            ext_jpgImage = null;
            ext_midImage = null;
            ext_pngImage = null;
            ext_scsImage = null;
            ext_sdtImage = null;
            ext_smiImage = null;
            ext_smoImage = null;
            ext_srtImage = null;
            ext_stcImage = null;
            ext_svgImage = null;
            ext_txtImage = null;
            ext_wavImage = null;
        }
    }

    /**
     * The list currently shown; open reads the selected name from here, which matches the screen
     * because this is assigned just before each setCurrent.
     */
    public static ExplorerList explorerList;

    /**
     * The folder shown, ending in '/', e.g. 'a:/' and then 'a:/docs/'; empty while the drive list
     * is shown.
     */
    private static String currentPathName = new String();

    private static Image driveImage;
    private static Image directoryImage;
    private static Image fileImage;

    private static Image ext_3gpImage;
    private static Image ext_amrImage;
    private static Image ext_bmpImage;
    private static Image ext_bmxImage;
    private static Image ext_gifImage;
    private static Image ext_imyImage;
    private static Image ext_jadImage;
    private static Image ext_jarImage;
    private static Image ext_jpgImage;
    private static Image ext_midImage;
    private static Image ext_pngImage;
    private static Image ext_scsImage;
    private static Image ext_sdtImage;
    private static Image ext_smiImage;
    private static Image ext_smoImage;
    private static Image ext_srtImage;
    private static Image ext_stcImage;
    private static Image ext_svgImage;
    private static Image ext_txtImage;
    private static Image ext_wavImage;

    public static void run()
    {
        openDrivesList();
    }

    /**
     * Cuts after the last '/' before the trailing one: 'a:/docs/' gives 'a:/', while 'a:/' and the
     * empty path both give an empty string, which back treats as the drive list.
     */
    public static String getParentPathName(String pathName) {
        return (pathName.substring(0, pathName.lastIndexOf('/', pathName.length() - 2) + 1));
    }

    /**
     * Takes the last segment without its trailing '/': 'a:/docs/' gives 'docs', and a drive root
     * 'a:/' gives 'a:'; used as list titles.
     */
    public static String getDirectoryName(String pathName) {
        return (pathName.substring(pathName.lastIndexOf('/', pathName.length() - 2) + 1, pathName.length() - 1));
    }

    /**
     * Returns the text after the last '.', e.g. 'msg.smi' gives 'smi'; with no dot the whole path
     * comes back, which equals none of the extensions checked.
     */
    public static String getFileExtension(String pathName) {
        return (pathName.substring(pathName.lastIndexOf('.', pathName.length() - 1) + 1, pathName.length()));
    }

    /**
     * Goes up one folder, or to the drive list from a drive root or from the drive list itself.
     */
    private static void back()
    {
        String parentPathName = getParentPathName(currentPathName);

        if (parentPathName.equals(""))
            openDrivesList();
        else {
            openDirectory(parentPathName);
        }
    }

    private static void open()
    {
        String fileName = explorerList.getString(explorerList.getSelectedIndex());

        // '..' is the first entry of every folder list and moves up.
        if (fileName.equals(".."))
            back();
        else {
            try {
                // Names are probed with a trailing '/' added, so a drive entry 'a:' opens as
                // 'a:/'; plain files and probe failures leave the list as it is.
                if (File.isDirectory(currentPathName + fileName + "/")) {
                    openDirectory(currentPathName + fileName + "/");
                }
            }
            catch (IOException IOE) { }
        }
    }

    private static void openDrivesList()
    {
        // Thirty-six candidate drive names: the letters a to z and the digits 0 to 9.
        String[] drives = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r",
                           "s", "t", "u", "v", "w", "x", "y", "z",
                           "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        int drivesLength = drives.length;
        Vector drivesVector = new Vector();

        // A drive counts as present if its root can be listed without an exception
        for (int i = 0; i < drivesLength; i++) {
            try {
                File.list(drives[i] + ":/");
                // Drives are recorded without the slash, e.g. 'a:', which open later turns into
                // 'a:/'.
                drivesVector.addElement(drives[i] + ":");
            }
            catch (IOException IOE) { }
            catch (Exception E) { }
        }

        int drivesVectorSize = drivesVector.size();
        String[] drivesStrings = new String[drivesVectorSize];
        Image[] drivesImages = new Image[drivesVectorSize];

        // Every drive gets the same drive icon.
        for (int i = 0; i != drivesVectorSize; i++) {
            drivesStrings[i] = drivesVector.elementAt(i).toString();
            drivesImages[i] = driveImage;
        }

        // A new list replaces the previous one each time, so no selection or items from an earlier
        // screen carry over.
        explorerList = new ExplorerList("Диски", drivesStrings, drivesImages);
        // An empty path marks the drive list, so back from here reopens it.
        currentPathName = "";
        SMSplusMIDlet.display.setCurrent(explorerList);
    }

    /**
     * The path changes only once the folder is listed; where that fails, the shown list and its
     * path stay as they were.
     */
    private static void openDirectory(String pathName)
    {
        try {
            String[] filesList = File.list(pathName);
            currentPathName = pathName;
            int filesListLength;

            // A null listing is treated as an empty folder, leaving only '..'.
            if (filesList != null)
                filesListLength = filesList.length;
            else
                filesListLength = 0;

            // Index 0 holds '..' and listing entry i moves to i + 1; the '..' icon stays null.
            String[] fullFilesList = new String[filesListLength + 1];
            Image[] filesImages = new Image[filesListLength + 1];
            fullFilesList[0] = "..";
            // Every name is in place before the icons are picked, where a failed check stops.
            if (filesList != null) System.arraycopy(filesList, 0, fullFilesList, 1, filesListLength);

            // An IOException from a directory probe ends the icon pass; entries not yet reached
            // keep a null icon, but the list is still shown.
            try {
                for (int i = 0; i < filesListLength; i++) {
                    // Directories are checked first, then the exact lower-case extension; anything
                    // unmatched gets the generic file icon.
                    if (File.isDirectory(currentPathName + filesList[i] + "/"))
                        filesImages[i + 1] = directoryImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("3gp"))
                        filesImages[i + 1] = ext_3gpImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("amr"))
                        filesImages[i + 1] = ext_amrImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("bmp"))
                        filesImages[i + 1] = ext_bmpImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("bmx"))
                        filesImages[i + 1] = ext_bmxImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("gif"))
                        filesImages[i + 1] = ext_gifImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("imy"))
                        filesImages[i + 1] = ext_imyImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("jad"))
                        filesImages[i + 1] = ext_jadImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("jar"))
                        filesImages[i + 1] = ext_jarImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("jpg"))
                        filesImages[i + 1] = ext_jpgImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("mid"))
                        filesImages[i + 1] = ext_midImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("png"))
                        filesImages[i + 1] = ext_pngImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("scs"))
                        filesImages[i + 1] = ext_scsImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("sdt"))
                        filesImages[i + 1] = ext_sdtImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("smi"))
                        filesImages[i + 1] = ext_smiImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("smo"))
                        filesImages[i + 1] = ext_smoImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("srt"))
                        filesImages[i + 1] = ext_srtImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("stc"))
                        filesImages[i + 1] = ext_stcImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("svg"))
                        filesImages[i + 1] = ext_svgImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("txt"))
                        filesImages[i + 1] = ext_txtImage;
                    else if (getFileExtension(currentPathName + filesList[i]).equals("wav"))
                        filesImages[i + 1] = ext_wavImage;
                    else
                        filesImages[i + 1] = fileImage;
                }
            }
            catch (IOException IOE) { }

            // The title is the folder's last segment, e.g. 'docs' for 'a:/docs/'.
            explorerList = new ExplorerList(getDirectoryName(currentPathName), fullFilesList, filesImages);
            SMSplusMIDlet.display.setCurrent(explorerList);
        }
        catch (IOException IOE) { }
        catch (Exception E) { }
    }
}
