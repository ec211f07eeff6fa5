/*
 * Serializable delivery-note data carried in an Intent: number, creation date and optional start
 * and end times, with helpers that format them as text and count worked minutes.
 */
package com.dorsatix.albaranesplus.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Obj_Albaran implements Serializable {
    private final String numAlbaran;
    private final Date fechaCreacion;
    // Las horas pueden ser null cuando no se han fijado
    private final Date horaInicio;
    private final Date horaFin;

    public Obj_Albaran(String numAlbaran, Date fechaCreacion, Date horaInicio, Date horaFin) {
        this.numAlbaran = numAlbaran;
        this.fechaCreacion = fechaCreacion;
        this.horaInicio = horaInicio;
        this.horaFin = horaFin;
    }

    public String getNumAlbaran() { return numAlbaran; }

    public String getFechaCreacionWithFormat() {
        // Uses the default locale and time zone; a null creation date makes format throw.
        return new SimpleDateFormat("dd/MM/yyyy").format(fechaCreacion);
    }

    public boolean tieneHoraInicio() { return horaInicio != null; }
    public boolean tieneHoraFin() { return horaFin != null; }

    /**
     * Guard with the matching tiene check first, as a null hour makes format throw.
     */
    public String formatHoraInicio() { return new SimpleDateFormat("HH:mm").format(horaInicio); }
    public String formatHoraFin() { return new SimpleDateFormat("HH:mm").format(horaFin); }

    /** Minutos entre la hora de inicio y la de fin, o 0 si falta alguna. */
    public int getTiempoTotal() {
        if (!tieneHoraInicio() || !tieneHoraFin()) {
            return 0;
        }
        // Millisecond gap divided by 60000 and truncated: 09:00 to 11:05 is 7,500,000 ms, so 125;
        // an end before the start gives a negative count.
        return (int) ((horaFin.getTime() - horaInicio.getTime()) / 60000);
    }
}
