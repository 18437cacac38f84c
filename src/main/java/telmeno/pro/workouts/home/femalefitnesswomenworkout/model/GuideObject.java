/*
 * Holds a guide's title, image and description lines; descriptions starts as an empty list rather
 * than null.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import java.util.ArrayList;
import java.util.List;

public class GuideObject {
    public String title;
    public String image;
    public List<String> descriptions;

    public GuideObject(){
        descriptions = new ArrayList<>();
    }

}
