package com.zy.pelsatec.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the home top panel: up to four entries.
 */
public class HomeTopBean implements Serializable {
    private ArrayList<HomeTop> list;

    public ArrayList<HomeTop> getList() {
        return list;
    }

    public void setList(ArrayList<HomeTop> list) {
        this.list = list;
    }
}
