/*
 * Holds an immutable relative arc path command: two ellipse radii, theta, two boolean flags and
 * the offsets arcStartDx and arcStartDy. It gives value equality, hashing and a readable form over
 * all seven fields.
 */
package unnamed;

public final class RelativeArcToCommand extends PathCommand {
   public final float arcStartDx;
   public final float arcStartDy;
   public final boolean isMoreThanHalf;
   public final boolean isPositiveArc;
   public final float theta;
   public final float verticalEllipseRadius;
   public final float horizontalEllipseRadius;

   public RelativeArcToCommand(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
      // Every instance passes the same fixed value 3 to the PathCommand constructor.
      super(3);
      this.horizontalEllipseRadius = horizontalEllipseRadius;
      this.verticalEllipseRadius = verticalEllipseRadius;
      this.theta = theta;
      this.isMoreThanHalf = isMoreThanHalf;
      this.isPositiveArc = isPositiveArc;
      this.arcStartDx = arcStartDx;
      this.arcStartDy = arcStartDy;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeArcToCommand)) {
         return false;
      } else {
         RelativeArcToCommand command = (RelativeArcToCommand)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
         // the floatToIntBits values hashed below, so equal commands always hash alike.
         if (Float.compare(this.horizontalEllipseRadius, command.horizontalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.verticalEllipseRadius, command.verticalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.theta, command.theta) != 0) {
            return false;
         } else if (this.isMoreThanHalf != command.isMoreThanHalf) {
            return false;
         } else if (this.isPositiveArc != command.isPositiveArc) {
            return false;
         } else if (Float.compare(this.arcStartDx, command.arcStartDx) != 0) {
            return false;
         } else {
            return Float.compare(this.arcStartDy, command.arcStartDy) == 0;
         }
      }
   }

   public int hashCode() {
      int result = Float.floatToIntBits(this.horizontalEllipseRadius);
      // Combines the fields in constructor order with the usual multiplier 31. The booleans add
      // 1231 for true and 1237 for false, the same values Boolean.hashCode gives.
      result = (result * 31 + Float.floatToIntBits(this.verticalEllipseRadius)) * 31;
      result = (result + Float.floatToIntBits(this.theta)) * 31;
      result = result + (this.isMoreThanHalf ? 1231 : 1237);
      result = result * 31 + (this.isPositiveArc ? 1231 : 1237);
      result = (result * 31 + Float.floatToIntBits(this.arcStartDx)) * 31;
      return result + Float.floatToIntBits(this.arcStartDy);
   }

   public String toString() {
      // Produces text such as RelativeArcTo(horizontalEllipseRadius=1.0,
      // verticalEllipseRadius=2.0, theta=0.0, isMoreThanHalf=false, isPositiveArc=true,
      // arcStartDx=3.0, arcStartDy=4.0).
      StringBuilder builder = new StringBuilder("RelativeArcTo(horizontalEllipseRadius=");
      builder.append(this.horizontalEllipseRadius);
      builder.append(", verticalEllipseRadius=");
      builder.append(this.verticalEllipseRadius);
      builder.append(", theta=");
      builder.append(this.theta);
      builder.append(", isMoreThanHalf=");
      builder.append(this.isMoreThanHalf);
      builder.append(", isPositiveArc=");
      builder.append(this.isPositiveArc);
      builder.append(", arcStartDx=");
      builder.append(this.arcStartDx);
      builder.append(", arcStartDy=");
      return builder.append(this.arcStartDy).append(')').toString();
   }
}
