/*
 * Bundles an int id, an int size and a list of time strings; size is stored apart from the list
 * and nothing checks it against time.size().
 */
package com.alvivo.skiing.event;

import java.util.List;

/***
 *  更改时间有效
 */

public class SimTimeEvent {
  public int id;
  public int size   ;
  public List<String> time ;
    public SimTimeEvent(int id, int size, List<String> time) {
        this.id=id;
        this.size = size;
        this.time = time;
    }
}
