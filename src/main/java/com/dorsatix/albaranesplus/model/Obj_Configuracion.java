package com.dorsatix.albaranesplus.model;

import java.io.Serializable;

/** Configuración del usuario que usa el PDF. */
public class Obj_Configuracion implements Serializable {
    // 1 muestra precios y totales, 0 no
    private final int verDatosEconomicos;
    private final String moneda;

    public Obj_Configuracion(int verDatosEconomicos, String moneda) {
        this.verDatosEconomicos = verDatosEconomicos;
        this.moneda = moneda;
    }

    public int getVerDatosEconomicos() { return verDatosEconomicos; }
    public String getMoneda() { return moneda; }
}
