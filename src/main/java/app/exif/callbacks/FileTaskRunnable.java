/*
 * Runs the details screen's file jobs and their error notices, chosen by mode. The argument field
 * holds whatever the chosen constructor received, and run casts it back for its mode. The
 * constructor and the mode must therefore agree: mode 12 with a path, 13 with a File, 14 and 15
 * with a dialog; otherwise run throws ClassCastException. Mode 13 writes the table with
 * writeTable, copies the result into the stored export folder, records it in preferences and posts
 * the follow-up steps to the main handler.
 */
package app.exif.callbacks;

import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;
import util.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Jobs of the details screen, keyed by mode. 12 builds the PDF at the given path and prints it,
 * 13 exports the details table to the given .csv or .xlsx file and copies it into the export
 * folder; both run on the executor. 14 runs on the main thread: a rational field held text that
 * is no number, so the save dialog closes and the user is told what to enter. 15 also runs on the
 * main thread: a save or export failed, so its dialog closes and the user is told.
 */
public final class FileTaskRunnable implements Runnable {
    public final ImageDetailsActivity activity;
    public final Object argument;
    public final int mode;

    public FileTaskRunnable(ImageDetailsActivity activity, String pdfPath, int mode) {
        this(activity, (Object) pdfPath, mode);
    }

    public FileTaskRunnable(ImageDetailsActivity activity, File file, int mode) {
        this(activity, (Object) file, mode);
    }

    public FileTaskRunnable(ImageDetailsActivity activity, AlertDialog dialog, int mode) {
        this(activity, (Object) dialog, mode);
    }

    /**
     * All public constructors end here; storing the argument as Object lets one field carry the
     * path, the file or the dialog.
     */
    private FileTaskRunnable(ImageDetailsActivity activity, Object argument, int mode) {
        this.activity = activity;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ImageDetailsActivity activity = this.activity;
        switch (mode) {
            case 12:
                // createPdf posts ImageTaskRunnable 2 (print) or 3 (failure) when done.
                ImageDetailsActivity.exportPdf(activity, (String) argument);
                break;
            case 13: {
                File file = (File) argument;
                try {
                    // On a write failure the stack trace is printed and the job ends here, before
                    // any folder lookup or copy.
                    writeTable(new DetailRows(activity), file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // As ExifWriter does for a save: without a stored folder nothing is copied and
                // mode 6 asks for one.
                String folder = AppHelper.getPref(activity, "PICKED_FOLDER_PATH_FOR_EXPORT");
                if (folder == null) {
                    activity.mainHandler.post(new ImageTaskRunnable(activity, 6));
                    return;
                }
                DocumentFile tree = DocumentFile.fromTreeUri(activity.getApplicationContext(), Uri.parse(folder));
                // Any name not ending in ".csv" gets the workbook MIME type, the same split
                // writeTable uses to choose its format.
                String type = file.getName().endsWith(".csv") ? "text/csv"
                        : "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                DocumentFile created = tree.createFile(type, file.getName());
                // A folder that takes no new document, or a failed copy, ends the export with the
                // failure notice; a document left empty is removed.
                if (created == null || !activity.copyFileToUri(file.getPath(), String.valueOf(created.getUri()))) {
                    if (created != null) {
                        created.delete();
                    }
                    activity.mainHandler.post(new FileTaskRunnable(activity, activity.folderDialog, 15));
                    return;
                }
                // Each export raises the saved count by one and stores the new document's URI with
                // the new count as its key; with a count of 4, the key "5" gets this URI and the
                // count becomes 5.
                int count = AppHelper.getSavedCount(activity) + 1;
                AppHelper.setSavedCount(activity, count);
                AppHelper.savePreference(activity, String.valueOf(count), String.valueOf(created.getUri()));
                // The main handler runs these in the order they are posted, so step 7 always runs
                // before step 8.
                activity.mainHandler.post(new ImageTaskRunnable(activity, 7));
                activity.mainHandler.post(new ImageTaskRunnable(activity, 8));
                break;
            }
            case 15:
                ((AlertDialog) argument).dismiss();
                Toast.makeText(activity, R.string.file_not_saved, Toast.LENGTH_LONG).show();
                break;
            // Takes mode 14 and any other mode not listed above.
            default:
                ((AlertDialog) argument).dismiss();
                Toast.makeText(activity, R.string.enter_decimal_number, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Writes the rows, header first, as CSV text for a .csv file and as a one-sheet workbook
     * otherwise.
     */
    public static void writeTable(DetailRows rows, File file) throws Exception {
        // try-with-resources closes the stream even when writing fails; a file cut short then
        // stays on disk.
        try (OutputStream out = new FileOutputStream(file)) {
            if (file.getName().endsWith(".csv")) {
                // The writer is not closed on its own; the flush below pushes its buffered text
                // into out before the outer try closes it, and without the flush the CSV could be
                // left incomplete.
                Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
                for (Object row : rows) {
                    String[] cells = (String[]) row;
                    // Each row becomes two quoted cells and a CRLF line end; a row with fewer than
                    // two cells throws ArrayIndexOutOfBoundsException.
                    writer.write(csvCell(cells[0]) + "," + csvCell(cells[1]) + "\r\n");
                }
                writer.flush();
            } else {
                try (XSSFWorkbook workbook = new XSSFWorkbook()) {
                    Sheet sheet = workbook.createSheet("Exif");
                    for (int i = 0; i < rows.size(); i++) {
                        String[] cells = (String[]) rows.get(i);
                        // Sheet row i holds rows.get(i), so the header lands in the first row.
                        Row row = sheet.createRow(i);
                        row.createCell(0).setCellValue(cells[0]);
                        row.createCell(1).setCellValue(cells[1]);
                    }
                    // The workbook is written out before its own try-with-resources closes it.
                    workbook.write(out);
                }
            }
        }
    }

    /**
     * Quotes a cell, doubling any quote inside it, so commas and line breaks stay in the cell.
     */
    public static String csvCell(String text) {
        // The text must not be null. For example, a"b,c becomes "a""b,c" inside the added outer
        // quotes.
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }
}
