/*
 * One serializable line of a delivery note: an actuaciones id whose type is printed, a quantity
 * and a unit price; the tests expect 2 at 10.5 to show as 21.0.
 */
package com.dorsatix.albaranesplus.model;

import java.io.Serializable;

public class Obj_Linea implements Serializable {
    private final int idActuacion;
    private final float cantidad;
    private final float precio;

    public Obj_Linea(int idActuacion, float cantidad, float precio) {
        this.idActuacion = idActuacion;
        this.cantidad = cantidad;
        this.precio = precio;
    }

    public int getIdActuacion() { return idActuacion; }
    public float getCantidad() { return cantidad; }
    public float getPrecio() { return precio; }
}
