/*
 * Wraps two HashMaps in a Serializable holder; serializing it works only if every value stored at
 * that moment is serializable, otherwise NotSerializableException is thrown.
 */
package com.syrelia.mromall.bean;

import java.io.Serializable;
import java.util.HashMap;

public class SerMap implements Serializable {

    public HashMap<String, Object> map;
    public HashMap<String, Object> otherMap;

    public HashMap<String,Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String,Object> map) {
        this.map = map;
    }

    public HashMap<String, Object> getOtherMap() {
        return otherMap;
    }

    public void setOtherMap(HashMap<String, Object> otherMap) {
        this.otherMap = otherMap;
    }
}
