/*
 * Robolectric tests of GeneraPdf_ORIGINAL: setUp seeds action rows 1 and 2, imagen writes
 * solid-colour JPEGs, texto reads a PDF back as page text plus an image count, and the tests check
 * the layout with prices, the one without prices, hours or signature, and preview scaling.
 */
package com.dorsatix.albaranesplus.PDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.dorsatix.albaranesplus.AlbaranesSQLiteHelper;
import com.dorsatix.albaranesplus.model.Obj_Albaran;
import com.dorsatix.albaranesplus.model.Obj_Cliente;
import com.dorsatix.albaranesplus.model.Obj_Configuracion;
import com.dorsatix.albaranesplus.model.Obj_Empresa;
import com.dorsatix.albaranesplus.model.Obj_Linea;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GeneraPdf_ORIGINALTest {
    private Context context;
    private final Obj_Cliente cliente =
            new Obj_Cliente("Juan Pérez", "Calle Mayor 1", "600111222", "juan@cliente.es", "12345678Z");
    /**
     * Ids 1 and 2 match the rows from setUp; 2 × 10.5 = 21.0 and 3 × 2.5 = 7.5 add up to the 28.5
     * total the first test expects.
     */
    private final ArrayList<Obj_Linea> lineas =
            new ArrayList<>(Arrays.asList(new Obj_Linea(1, 2f, 10.5f), new Obj_Linea(2, 3f, 2.5f)));

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test; insert returns -1 rather than throwing if an id is already taken.
        SQLiteDatabase db = new AlbaranesSQLiteHelper(context).getWritableDatabase();
        for (String[] fila : new String[][]{{"1", "Montaje"}, {"2", "Desplazamiento"}}) {
            ContentValues cv = new ContentValues();
            cv.put("id", fila[0]);
            cv.put("tipo", fila[1]);
            db.insert("actuaciones", null, cv);
        }
        db.close();
    }

    /**
     * Fills a bitmap of the given size with one opaque colour, saves it as a JPEG in the cache
     * folder and returns its absolute path.
     */
    static String imagen(int ancho, int alto, String nombre) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), nombre);
        Bitmap b = Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /** El texto de todas las páginas, seguido del número de imágenes. */
    static String texto(String ruta) throws Exception {
        PdfReader reader = new PdfReader(ruta);
        StringBuilder sb = new StringBuilder();
        int imagenes = 0;
        // PdfReader numbers pages from 1, so the loop runs up to and including the page count.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            sb.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
            // Each entry in a page's XObject resources counts as one image; a page without that
            // dictionary adds none.
            PdfDictionary xobjetos = reader.getPageResources(i).getAsDict(PdfName.XOBJECT);
            imagenes += xobjetos == null ? 0 : xobjetos.size();
        }
        reader.close();
        return sb.append("imagenes=").append(imagenes).toString();
    }

    @Test
    public void modoEconomicoEscribeTodoElAlbaran() throws Exception {
        Obj_Empresa empresa = new Obj_Empresa("Reformas SL", "B11223344", "Avenida Sol 5", "911222333",
                "info@reformas.es", "Ana Gómez", imagen(1200, 600, "logo.jpg"),
                imagen(800, 400, "publi.jpg"), "Garantía de seis meses");
        // Start 09:00 and end 11:05 give 125 minutes, which the PDF should show as 2:05.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Obj_Albaran albaran = new Obj_Albaran("A-17", f.parse("05/03/2026 08:00"),
                f.parse("05/03/2026 09:00"), f.parse("05/03/2026 11:05"));
        Image firma = Image.getInstance(imagen(300, 100, "firma.jpg"));

        String ruta = new GeneraPdf_ORIGINAL(cliente, empresa, albaran, lineas, firma,
                "Sin incidencias", new Obj_Configuracion(1, "EUR"), context).generaFicheroPdf();

        assertEquals(AlbaranesSQLiteHelper.getFullWorkingFolder() + File.separator + "A-17.pdf", ruta);
        String t = texto(ruta);
        // Spacing is asserted exactly: unit prices as 10.5EUR with no space, line amounts and
        // total as 21.0 EUR with one; imagenes=3 stands for logo, advertising and signature.
        for (String esperado : new String[]{"A-17", "Juan Pérez", "Calle Mayor 1", "600111222",
                "juan@cliente.es", "12345678Z", "Reformas SL", "B11223344", "Avenida Sol 5", "911222333",
                "info@reformas.es", "Ana Gómez", "05/03/2026", "09:00", "11:05", "2:05",
                "Montaje", "2.0", "10.5EUR", "21.0 EUR", "Desplazamiento", "3.0", "2.5EUR", "7.5 EUR",
                "Total", "28.5 EUR", "Sin incidencias", "Garantía de seis meses", "imagenes=3"}) {
            assertTrue(esperado + " no está en:\n" + t, t.contains(esperado));
        }
        // "no imagen" shows up only in the second test, where the signature is null.
        assertFalse(t.contains("no imagen"));
    }

    @Test
    public void modoSinDatosEconomicosNiHorasNiFirma() throws Exception {
        // A null logo and an empty advertising path both leave the PDF without images.
        Obj_Empresa empresa = new Obj_Empresa("Reformas SL", "B11223344", "Avenida Sol 5", "911222333",
                "info@reformas.es", "Ana Gómez", null, "", "Garantía de seis meses");
        Obj_Albaran albaran = new Obj_Albaran("A-18",
                new SimpleDateFormat("dd/MM/yyyy").parse("06/03/2026"), null, null);

        String t = texto(new GeneraPdf_ORIGINAL(cliente, empresa, albaran, lineas, null, "",
                new Obj_Configuracion(0, "EUR"), context).generaFicheroPdf());

        assertTrue(t, t.contains("Montaje") && t.contains("3.0") && t.contains("06/03/2026"));
        // Missing hours print as Sin hora and 00:00, a missing signature as no imagen.
        assertTrue(t, t.contains("Sin hora") && t.contains("00:00") && t.contains("no imagen") && t.contains("imagenes=0"));
        // With verDatosEconomicos 0 no currency, price or total appears, though quantities do.
        assertFalse(t, t.contains("EUR") || t.contains("10.5") || t.contains("Total"));
    }

    @Test
    public void getPreviewReduceLaImagen() throws Exception {
        // getPreview needs neither empresa nor albaran here; a 1200×600 image at width 300 keeps
        // its 2:1 ratio, so the height is 150.
        Bitmap b = new GeneraPdf_ORIGINAL(cliente, null, null, lineas, null, "",
                new Obj_Configuracion(1, "EUR"), context).getPreview(imagen(1200, 600, "grande.jpg"), 300, false);
        assertEquals(300, b.getWidth());
        assertEquals(150, b.getHeight());
    }
}
