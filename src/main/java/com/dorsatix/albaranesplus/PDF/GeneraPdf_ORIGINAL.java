/*
 * Writes one A4 PDF for oAlbaran into the working folder and returns its path, or null when iText
 * or file I/O fails. Inside one try block it builds iText tables from the inherited BasicPDF
 * fields (oCliente, oProveedor, oAlbaran, vLinea, observaciones, FirmaAlbaran, verDatosEconomicos,
 * moneda). The header and the client/provider tables are added to the document as soon as they are
 * built. The rest are built first and added at the end, in a fixed order. The page ends with the
 * signature image. The finally block always closes the document.
 */
package com.dorsatix.albaranesplus.PDF;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.dorsatix.albaranesplus.AlbaranesSQLiteHelper;
import com.dorsatix.albaranesplus.R;
import com.dorsatix.albaranesplus.model.Obj_Actuacion;
import com.dorsatix.albaranesplus.model.Obj_Albaran;
import com.dorsatix.albaranesplus.model.Obj_Cliente;
import com.dorsatix.albaranesplus.model.Obj_Configuracion;
import com.dorsatix.albaranesplus.model.Obj_Empresa;
import com.dorsatix.albaranesplus.model.Obj_Linea;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds no state of its own: every value used comes from fields inherited from BasicPDF and set
 * through its constructor.
 */
public class GeneraPdf_ORIGINAL extends BasicPDF {

	/**
	 * Passes every argument to BasicPDF unchanged; nothing is written until generaFicheroPdf is
	 * called.
	 */
	public GeneraPdf_ORIGINAL(Obj_Cliente oCliente, Obj_Empresa oProveedor,
			Obj_Albaran oAlbaran, ArrayList<Obj_Linea> vLinea, Image FirmaAlbaran,
			String observaciones, Obj_Configuracion configuracion, Context context) {

		super(oCliente, oProveedor, oAlbaran,
				vLinea, FirmaAlbaran, observaciones, configuracion, context);
	}

	@Override
	public String generaFicheroPdf() {


		// Margins are one point on each side, so the tables span almost the full page width.
		Document document = new Document(PageSize.A4, 1, 1, 1, 1);
		
		try {
			// The file name comes from the number of oAlbaran, so generating the same number again
			// overwrites the earlier file, because FileOutputStream truncates it.
			uri_pdf = AlbaranesSQLiteHelper.getFullWorkingFolder() + File.separator + oAlbaran.getNumAlbaran()+".pdf";
			PdfWriter.getInstance(document, new FileOutputStream(uri_pdf));
			// The document must be open before any add call, and every add below depends on it.
			document.open();


			// Tabla Contenedora
			PdfPTable contenedor = new PdfPTable(1);
			// This one-cell, borderless, empty table is added only when a signature exists, right
			// after it.
			Paragraph paragraph= new Paragraph("");
			PdfPCell celdaContenedor= new PdfPCell(paragraph);
			celdaContenedor.setBorderWidth(0);
			contenedor.addCell(celdaContenedor);




			// Tabla datos del cliente, con su título
			float[] distanceWidthCli = {0.004f, 0.01f};
			// Widths are relative: the label column gets 0.004/0.014, about 29% of the table, and
			// the value column about 71%.
			PdfPTable tablaCliente = new PdfPTable(distanceWidthCli);
			// The title spans both columns, so each following pair of addCell calls forms one
			// label/value row.
			PdfPCell celdaClieTitulo = new PdfPCell(new Paragraph(gStr(R.string.datos_cliente)));
			celdaClieTitulo.setColspan(2);
			tablaCliente.addCell(celdaClieTitulo);



			Paragraph permisocli = new Paragraph(gStr(R.string.nombre_cli));
			tablaCliente.addCell(permisocli);
			tablaCliente.addCell(oCliente.getNombre());

			permisocli = new Paragraph(gStr(R.string.direccion));
			tablaCliente.addCell(permisocli);
			tablaCliente.addCell(oCliente.getDireccion());

			permisocli = new Paragraph(gStr(R.string.telefono));
			tablaCliente.addCell(permisocli);
			tablaCliente.addCell(oCliente.getTelefono());

			permisocli = new Paragraph(gStr(R.string.email));
			tablaCliente.addCell(permisocli);
			tablaCliente.addCell(oCliente.getEmail());

			permisocli = new Paragraph(gStr(R.string.cif));
			tablaCliente.addCell(permisocli);
			tablaCliente.addCell(oCliente.getCif());




			// Tabla datos del proveedor. Le meto el 'Proveedor' arriba
			float[] distanceWidthPv = {0.004f, 0.01f};
			// Same 0.004:0.01 split as the client table, so the two tables line up when shown side
			// by side.
			PdfPTable tablaProveedor = new PdfPTable(distanceWidthPv);

			PdfPCell celdaProvTitulo = new PdfPCell(new Paragraph(gStr(R.string.proveedor)));
			celdaProvTitulo.setColspan(2);
			tablaProveedor.addCell(celdaProvTitulo);

			Paragraph permisoemp = new Paragraph(gStr(R.string.nom_empresa));
			tablaProveedor.addCell(permisoemp);
			tablaProveedor.addCell(oProveedor.getNombre());

			permisoemp = new Paragraph(gStr(R.string.cif));
			tablaProveedor.addCell(permisoemp);
			tablaProveedor.addCell(oProveedor.getCif());

			permisoemp = new Paragraph(gStr(R.string.direccion));
			tablaProveedor.addCell(permisoemp);
			tablaProveedor.addCell(oProveedor.getDireccion());

			permisoemp = new Paragraph(gStr(R.string.telefono));
			tablaProveedor.addCell(permisoemp);
			tablaProveedor.addCell(oProveedor.getTelefono());

			permisoemp = new Paragraph(gStr(R.string.email));
			tablaProveedor.addCell(permisoemp);
			tablaProveedor.addCell(oProveedor.getEmail());

			permisoemp = new Paragraph(gStr(R.string.trabajador));
			tablaProveedor.addCell(permisoemp);
			tablaProveedor.addCell(oProveedor.getTrabajador());




			// Tabla Cabecera
			// ***************************************************
			float[] cabecera = {0.1f, 0.01f, 0.1f}; //Distancia anchura Celda
			// Relative widths give each outer column 0.1/0.21, about 47.6%, and the middle gap
			// column about 4.8%.
			PdfPTable headerTable = new PdfPTable(cabecera);

			// celdaingresar spans all three columns as a borderless spacer row with 18 points of
			// bottom padding; celdaTrans is the borderless gap cell of the next row.
			PdfPCell celdaingresar=new PdfPCell();
			PdfPCell celdaTrans=new PdfPCell();
			celdaingresar.setColspan(3);
			celdaingresar.setPaddingBottom(18);
			celdaingresar.setBorderWidth(0);
			celdaingresar.setBorder(Rectangle.UNDEFINED);

			celdaTrans.setBorderWidth(0);
			celdaTrans.setBorder(Rectangle.UNDEFINED);
			headerTable.addCell(celdaingresar);
			Paragraph pAlbaran= new Paragraph(gStr(R.string.list_alb_numero)+	oAlbaran.getNumAlbaran());
			headerTable.addCell(pAlbaran);
			headerTable.addCell(celdaTrans);


			// An empty cell stands in whenever there is no logo, so the row still gets three
			// cells; iText does not render an incomplete row.
			if (oProveedor.getLogotipo()!=null && !oProveedor.getLogotipo().trim().equals("")){


				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// getPreview is given 300 for the logo; a null bitmap falls back to the empty
				// cell.
				Bitmap bMap= getPreview(oProveedor.getLogotipo(),300, false);
				if (bMap != null){
					// The bitmap is re-encoded as JPEG at quality 100 so iText can load it from
					// the byte array.
					bMap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					byte[] byteArray = stream.toByteArray();
					Image imagenCabecera = Image.getInstance( byteArray);

					headerTable.addCell(imagenCabecera);
				}else{
					headerTable.addCell("");
				}
			}else{
				headerTable.addCell("");
			}

			document.add(headerTable);


			float[] Columnas = {0.1f, 0.01f, 0.1f}; //Distancia anchura Celda
			// Same 3-column layout as the header: spacer row, then client table on the left, gap,
			// provider table on the right.
			PdfPTable tablaDatos = new PdfPTable(Columnas);
			PdfPCell nuevaCelda=new PdfPCell();
			PdfPCell celdaSuperior=new PdfPCell();

			nuevaCelda.setColspan(3);
			nuevaCelda.setPaddingBottom(18);
			nuevaCelda.setBorderWidth(0);
			nuevaCelda.setBorder(Rectangle.UNDEFINED);

			celdaSuperior.setBorderWidth(0);
			celdaSuperior.setBorder(Rectangle.UNDEFINED);
			tablaDatos.addCell(nuevaCelda);
			tablaDatos.addCell(tablaCliente);


			tablaDatos.addCell(celdaSuperior);
			tablaDatos.addCell(tablaProveedor);
			tablaCliente.setSpacingAfter(18);



			document.add(tablaDatos);



			// tercera tabla. Datos albaran
			String hora_inicio;
			String hora_fin;

			// Built now but added to the document only near the end, after the observaciones and
			// other tables are prepared.
			PdfPTable tablaAlbaran = new PdfPTable(2);

			tablaAlbaran.setHorizontalAlignment(Element.ALIGN_CENTER);
			PdfPCell celdaAlbTitulo = new PdfPCell(new Paragraph(gStr(R.string.datos_albaran)));
			celdaAlbTitulo.setColspan(2);
			celdaAlbTitulo.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaAlbaran.addCell(celdaAlbTitulo);

			Paragraph permisoalb = new Paragraph(gStr(R.string.fecha));
			tablaAlbaran.addCell(permisoalb);
			tablaAlbaran.addCell(oAlbaran.getFechaCreacionWithFormat());



			// Missing start or end times are printed as the nohora text instead of a formatted
			// time.
			if (!oAlbaran.tieneHoraInicio()){
				hora_inicio=gStr(R.string.nohora);
			}else{
				hora_inicio=oAlbaran.formatHoraInicio();
			}

			if (!oAlbaran.tieneHoraFin()){
				hora_fin=gStr(R.string.nohora);
			}else{
				hora_fin=oAlbaran.formatHoraFin();
			}


			permisoalb = new Paragraph(gStr(R.string.h_entrada));
			tablaAlbaran.addCell(permisoalb);
			tablaAlbaran.addCell(hora_inicio);


			tablaAlbaran.setSpacingBefore(18);

			permisoalb = new Paragraph(gStr(R.string.h_salida));
			tablaAlbaran.addCell(permisoalb);
			tablaAlbaran.addCell(hora_fin);


			// Treated as minutes; the hour part is not padded, so 45 prints as "0:45", while zero
			// or less prints "00:00".
			int tiempo_trabajo= oAlbaran.getTiempoTotal();
			permisoalb = new Paragraph(gStr(R.string.tiempo));
			tablaAlbaran.addCell(permisoalb);
			if (tiempo_trabajo>0){
				int horas=tiempo_trabajo/60;
				int minutos=tiempo_trabajo%60;
				// Minutes are zero-padded, so 125 minutes prints as "2:05".
				tablaAlbaran.addCell(String.valueOf(horas)+":"+String.format("%02d", minutos));
			}else{
				tablaAlbaran.addCell("00:00");
			}




			// cuarta tabla. Actuaciones
			float[] distanceWidthAct = {0.2f,0.1f,0.1f,0.1f};
			// Relative widths give the description column 40% and the quantity, price and total
			// columns 20% each.
			PdfPTable tablaActuacion = new PdfPTable(distanceWidthAct);
			tablaActuacion.setSpacingAfter(18);
			tablaActuacion.setSpacingBefore(18);
			PdfPCell celdaact=new PdfPCell(new Paragraph(gStr(R.string.actuaciones)));
			PdfPCell celdaact1=new PdfPCell(new Paragraph(gStr(R.string.cantidad)));
			PdfPCell celdaact2=new PdfPCell(new Paragraph(gStr(R.string.precio)));
			PdfPCell celdaact3=new PdfPCell(new Paragraph(gStr(R.string.total)));

			// With verDatosEconomicos 1 all four headings show; with 0 only description and
			// quantity headings, plus two blank cells to complete the row.
			if (verDatosEconomicos==1){
				tablaActuacion.addCell(celdaact);
				tablaActuacion.addCell(celdaact1);
				tablaActuacion.addCell(celdaact2);
				tablaActuacion.addCell(celdaact3);
			}

			if (verDatosEconomicos==0){
				tablaActuacion.addCell(celdaact);
				tablaActuacion.addCell(celdaact1);
				tablaActuacion.addCell("");
				tablaActuacion.addCell("");

			}

			// Sums unrounded line amounts; rounding is applied only when a value is printed or
			// stored.
			float total=0;
			for(int i=0; i<vLinea.size(); i++){

				Obj_Linea lAlbaran=vLinea.get(i);

				Log.e("GeneraPDF", "ID Actuacion: " + lAlbaran.getIdActuacion() + " ["+ i +"]" );
				// One lookup through oActDAO per line; its getTipo fills the first column.
				Obj_Actuacion actuacion = oActDAO.getById(lAlbaran.getIdActuacion());


				float cantidad=lAlbaran.getCantidad();
				float pvp=lAlbaran.getPrecio();
				// For example, 3.333 × 2.5 gives 8.3325.
				float importe=pvp*cantidad;


				tablaActuacion.addCell(actuacion.getTipo());



				if (verDatosEconomicos!=0){
					if (verDatosEconomicos==1){

						tablaActuacion.addCell(String.valueOf(cantidad));

						tablaActuacion.addCell(String.valueOf(pvp)+moneda);

						// Rounds to two decimals with Math.rint, which rounds halves to even:
						// 8.3325 → 833.25 → 833 → "8.33". String.valueOf drops trailing zeros, so
						// 30 prints as "30.0".
						tablaActuacion.addCell(String.valueOf((float)(Math.rint(importe*100)/100))+" "+moneda);

						total=total+importe;
						// The inherited totalAlbaran is refreshed on every line, so after the loop
						// it holds the rounded grand total; it is set only when verDatosEconomicos
						// is 1.
						totalAlbaran=(float)(Math.rint(total*100)/100);
					}

				}else{
					// With verDatosEconomicos 0 only the quantity shows and the price columns stay
					// blank; the total is still summed but never printed.
					tablaActuacion.addCell(String.valueOf(cantidad));

					tablaActuacion.addCell("");

					tablaActuacion.addCell("");

					total=total+importe;
				}
			}
			
			
			
			String srtTotalAlbaran=gStr(R.string.total);


			// The closing row starts with two blank cells, then either the total label and rounded
			// total, or two more blanks.
			tablaActuacion.addCell(" ");
			tablaActuacion.addCell(" ");
			if(verDatosEconomicos==1){
				tablaActuacion.addCell(srtTotalAlbaran);

				tablaActuacion.addCell(String.valueOf((float)(Math.rint(total*100)/100))+ " "+moneda);
			}

			if(verDatosEconomicos==0){
				tablaActuacion.addCell(" ");
				tablaActuacion.addCell(" ");
			}

			// Tabla observaciones
			PdfPTable tablaObservaciones = new PdfPTable(1);
			tablaObservaciones.setSpacingAfter(18);
			tablaObservaciones.setSpacingBefore(18);
			tablaObservaciones.addCell(new PdfPCell(new Paragraph(gStr(R.string.observaciones)))); //Cabecera
			// The observaciones text passed to the constructor fills the single body cell.
			tablaObservaciones.addCell(observaciones);

			// Tabla clausulas
			PdfPTable tablaClausulas = new PdfPTable(1);
			tablaClausulas.setSpacingAfter(18);
			tablaClausulas.setSpacingBefore(18);
			tablaClausulas.addCell(new PdfPCell(new Paragraph(gStr(R.string.clausulas)))); //Cabecera
			// The clauses text of oProveedor is printed under its own heading.
			tablaClausulas.addCell(oProveedor.getClausulas());



			// tabla publicidad
			PdfPTable tablaPublicidad = new PdfPTable(1);
			tablaPublicidad.setSpacingBefore(18);

			// Same image pattern as the logo, with 550 passed to getPreview and an empty cell
			// whenever no image is available.
			if (oProveedor.getPublicidad() != null && !oProveedor.getPublicidad().trim().equals("")){

				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				Bitmap bMap= getPreview(oProveedor.getPublicidad(), 550, false);

				if (bMap != null){
					bMap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					byte[] byteArray = stream.toByteArray();
					Image imagen = Image.getInstance(byteArray);

					tablaPublicidad.addCell(imagen);

				}else{
					tablaPublicidad.addCell("");
				}


			}else{
				tablaPublicidad.addCell("");
			}



			// This replaces the 18-point spacing set earlier, because only the last value set
			// before add takes effect.
			tablaAlbaran.setSpacingBefore(20);
			document.add(tablaAlbaran);
			document.add(tablaActuacion);

			// Likewise, 25 points replace the 18 set when the table was created.
			tablaObservaciones.setSpacingAfter(25);
			tablaObservaciones.setSpacingBefore(25);
			document.add(tablaObservaciones);
			document.add(tablaClausulas);
			document.add(tablaPublicidad);


			// The signature is scaled to 30% and centred; without one, the literal text "no
			// imagen" is printed in its place.
			if (FirmaAlbaran!=null){
				FirmaAlbaran.scalePercent(30); // Escala la firma al 30%
				FirmaAlbaran.setAlignment(Element.ALIGN_CENTER);
				document.add(FirmaAlbaran);

				document.add( contenedor );

			}else{
				document.add(new Paragraph("no imagen"));
			}

		} catch (DocumentException e) {
			// The message goes to standard error, and the null path tells the caller that
			// generation failed.
			System.err.println(e.getMessage());
			uri_pdf = null;

		} catch (IOException e) {
			System.err.println(e.getMessage());
			uri_pdf = null;
		} finally {
			// Cierre
			document.close();
		}

		// Holds the path built above, or null after either catch block.
		return uri_pdf;
	}

}
