/*
 * Plain data holder in which BigDecimal keeps nutrient amounts exact; callers must check each
 * field for null before doing arithmetic with it.
 */
package food;

import java.math.BigDecimal;

/**
 * One serving of a food with its nutrients; a nutrient the source does not give is null.
 */
public class FoodServing {
    public BigDecimal energy;
    public BigDecimal carbon;
    public BigDecimal protein;
    public BigDecimal fat;
    public BigDecimal fiber;
    public BigDecimal potassium;
    public BigDecimal vitaminA;
    public BigDecimal vitaminC;
    public BigDecimal calcium;
    public BigDecimal iron;
    public BigDecimal saturatedFat;
    public BigDecimal sodium;
}
