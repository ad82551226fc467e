/*
 * Robolectric tests of the details screen's export and print flows, run on a JPEG whose Make is
 * "Acme" and whose Model is "X100". The CSV and XLSX cards are driven through the folder dialog
 * and the system tree picker. Each exported file is found again from the newest saved-list
 * preference and parsed with Apache POI or the lowagie PDF reader. The print card runs under a
 * shadowed PrintManager that records the adapter. The root field is set only by openPhoto, so
 * every test calls it first.
 */
package henry.exif.viewer.editor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import com.android.externalstorage.ExternalStorageProvider;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import henry.exif.viewer.editor.R;
import henry.exif.viewer.editor.TestStorage;
import util.AppHelper;

@RunWith(RobolectricTestRunner.class)
public class ExportPrintTest {

    /**
     * Storage root registered for the app context; it stays null until openPhoto runs.
     */
    private File root;

    private ImageDetailsActivity openPhoto() throws Exception {
        root = TestStorage.register(ApplicationProvider.getApplicationContext());
        return DetailsScreenTest.open(TestStorage.jpeg(root, "photo.jpg",
                ExifInterface.TAG_MAKE, "Acme", ExifInterface.TAG_MODEL, "X100"));
    }

    /**
     * Taps Export in the open folder dialog, waits for the file to land in the folder and for the
     * success dialog, and returns the file.
     */
    private File export(ImageDetailsActivity activity, AlertDialog dialog, File folder, int count) throws Exception {
        dialog.findViewById(R.id.convert_btn).performClick();
        // The count is cumulative because both exports in the first test land in the same folder,
        // so the second call waits for 2 files. The dialog must also be dismissed before the
        // success dialog is read.
        TestStorage.waitFor(() -> folder.listFiles().length == count && !activity.folderDialog.isShowing());
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals(activity.getString(R.string.exported_successfully),
                ((TextView) success.findViewById(android.R.id.message)).getText().toString());
        // The newest saved-list entry is the exported document inside the picked folder.
        assertEquals(count, AppHelper.getSavedCount(activity));
        // The newest saved entry is stored under the key equal to the saved count. Its document id
        // is turned into a path under root by dropping the "primary:" prefix. For example,
        // "primary:exports/a.csv" becomes root/exports/a.csv.
        Uri uri = Uri.parse(AppHelper.getPref(activity, String.valueOf(count)));
        File file = new File(root, DocumentsContract.getDocumentId(uri).substring("primary:".length()));
        assertEquals(folder, file.getParentFile());
        assertTrue(file.exists());
        return file;
    }

    @Test
    public void exportsCsvThenXlsxIntoPickedFolder() throws Exception {
        ImageDetailsActivity activity = openPhoto();
        File folder = new File(root, "exports");
        folder.mkdir();
        activity.csvCard.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView path = dialog.findViewById(R.id.path_file);
        assertEquals(activity.getString(R.string.select_folder), path.getText().toString());
        dialog.findViewById(R.id.browse).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker is answered with the tree Uri of the exports folder, and the dialog then
        // shows it relative to root as "../exports".
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(ExternalStorageProvider.treeUri(folder)));
        assertEquals("../exports", path.getText().toString());
        // The export folder is stored apart from the save folder.
        assertNull(AppHelper.getPref(activity, "PICKED_FOLDER_PATH"));
        File csv = export(activity, dialog, folder, 1);
        assertTrue(csv.getName().endsWith(".csv"));
        List<String> lines = Files.readAllLines(csv.toPath());
        assertEquals("\"Title\",\"Value\"", lines.get(0));
        assertTrue(lines.contains("\"" + activity.getString(R.string.camera_maker) + "\",\"Acme\""));

        // The XLSX card's dialog reuses the stored folder without a Browse.
        activity.xlsxCard.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("../exports", ((TextView) dialog.findViewById(R.id.path_file)).getText().toString());
        File xlsx = export(activity, dialog, folder, 2);
        assertTrue(xlsx.getName().endsWith(".xlsx"));
        try (XSSFWorkbook workbook = new XSSFWorkbook(xlsx)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("Title", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Value", sheet.getRow(0).getCell(1).getStringCellValue());
            // The CSV line index is reused as the sheet row index, so both formats must write the
            // header at row 0 and the same rows in the same order.
            int row = lines.indexOf("\"" + activity.getString(R.string.camera_maker) + "\",\"Acme\"");
            assertEquals(activity.getString(R.string.camera_maker), sheet.getRow(row).getCell(0).getStringCellValue());
            assertEquals("Acme", sheet.getRow(row).getCell(1).getStringCellValue());
        }
    }

    /**
     * Robolectric's PrintManager has no print service behind it: this records what is handed to it.
     */
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        /**
         * This field is static so the test can reach the adapter after print returns. Nothing
         * clears it between tests, so printsPdfOfTheDetails nulls it first.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // No PrintJob is returned; the test needs only the adapter.
            return null;
        }
    }

    @Test
    @Config(shadows = PrintRecorder.class)
    public void printsPdfOfTheDetails() throws Exception {
        PrintRecorder.adapter = null;
        ImageDetailsActivity activity = openPhoto();
        activity.printCard.performClick();
        // The bar is visible right after the click and only hides later, so the PDF is built off
        // the click and the test waits for GONE.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        TestStorage.waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The PDF is written to the app storage path under the fixed name test_pdf.pdf.
        File pdf = new File(AppHelper.getStoragePath(activity) + "test_pdf.pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text, text.contains(activity.getString(R.string.camera_maker_colon) + " Acme"));
        // The preview is embedded as an image.
        assertNotNull(reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT));
        // The photo has no orientation tag, so it is drawn upright: its matrix turns nothing.
        Matcher matrix = Pattern.compile("(\\S+) (\\S+) (\\S+) (\\S+) \\S+ \\S+ cm\\s*/\\S+ Do")
                .matcher(new String(reader.getPageContent(1), StandardCharsets.ISO_8859_1));
        // ISO-8859-1 maps every byte to one char, so binary page content cannot break the match.
        // The groups are a, b, c and d of the first "a b c d e f cm" before an image Do. With no
        // rotation, b and c are 0, whereas a quarter turn would make them nonzero.
        assertTrue(matrix.find());
        assertEquals("0", matrix.group(2));
        assertEquals("0", matrix.group(3));
        // The print system gets the PDF byte for byte from the adapter.
        File printed = new File(root, "printed.pdf");
        // A one-element array lets the anonymous callback set a flag the test reads afterwards.
        boolean[] finished = new boolean[1];
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // onWrite is called directly with ALL_PAGES. The check after the block needs
            // onWriteFinished to have run by the time the try block exits and closes the
            // descriptor.
            PrintRecorder.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            finished[0] = true;
                        }
                    });
        }
        assertTrue(finished[0]);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath()));
    }

    @Test
    public void exportWithoutFolderAsksForOne() throws Exception {
        ImageDetailsActivity activity = openPhoto();
        activity.csvCard.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.convert_btn).performClick();
        // With no folder picked, Export shows the select-folder text as a toast, leaves the dialog
        // open and adds no saved entry.
        assertEquals(activity.getString(R.string.select_folder), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, AppHelper.getSavedCount(activity));
        // With an always-true condition, waitFor only gives pending work its turn before the app's
        // internal exif_viewer folder is checked to hold nothing.
        TestStorage.waitFor(() -> true);
        assertEquals(0, new File(activity.getFilesDir(), "exif_viewer").list().length);
    }
}
