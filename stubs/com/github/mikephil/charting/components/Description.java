// Stand-in for MPAndroidChart's chart Description (not served); the plain chart draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
