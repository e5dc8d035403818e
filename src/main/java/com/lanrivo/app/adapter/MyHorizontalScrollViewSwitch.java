/*
 * Declares an empty class that has no fields and no methods.
 */
package com.lanrivo.app.adapter;

public class MyHorizontalScrollViewSwitch {

}
