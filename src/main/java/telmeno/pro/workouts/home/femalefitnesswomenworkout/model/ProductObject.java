/*
 * Holds one shopping-list group as a plain mutable pair of an id and a list of product names.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the shopping list: its id and its products. products starts empty, never null.
 */
public class ProductObject {
    public int id;
    public List<String> products = new ArrayList<>();
}
