package unnamed;

public class SunCalculator {
    /**
     * Shared instance. Each calculate call overwrites sunrise, sunset and polarMode, so read the
     * results before the next call.
     */
    public static SunCalculator instance;
    public int polarMode;
    public long sunrise;
    public long sunset;

    public static SunCalculator getInstance() {
        if (instance == null) {
            instance = new SunCalculator();
        }
        return instance;
    }

    /**
     * time is in epoch milliseconds, and latitude and longitude are in degrees. The results are
     * epoch milliseconds, or -1 when the sun never crosses the 6-degree line.
     */
    public void calculate(long time, double latitude, double longitude) {
        // days since 2000-01-01 12:00 UTC
        float days = (time - 946728000000L) / 8.64E07F;
        // Mean anomaly in radians. At days = 0 it is 6.24006, and it advances about 0.0172 rad per
        // day.
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362;
        double eclipticLongitude = center + anomaly + Math.sin(2.0F * meanAnomaly) * 0.00034906598739326
                + Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + 1.796593063 + 3.141592653589793;
        // Longitude as a fraction of a day. For example, 90 gives -0.25, which moves transit a
        // quarter day earlier.
        double longitudeOffset = -longitude / 360.0;
        double dayOffset = days - 0.0009F;
        double cycle = Math.round(dayOffset - longitudeOffset) + 0.0009F;
        double solarTransit = cycle + longitudeOffset + Math.sin(anomaly) * 0.0053
                + Math.sin(2.0 * eclipticLongitude) * -0.0069;
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(0.4092797040939331));
        double latitudeRad = 0.01745329238474369 * latitude;
        // cosine of the hour angle at which the sun is 6 degrees below the horizon
        double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(latitudeRad) * Math.sin(declination))
                / (Math.cos(latitudeRad) * Math.cos(declination));
        // The sun stays below the threshold all day: polarMode is 1 and both times are -1. At the
        // other extreme, when it stays above all day, polarMode is 0.
        if (cosHourAngle >= 1.0) {
            this.sunrise = -1L;
            this.sunset = -1L;
            this.polarMode = 1;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.sunrise = -1L;
            this.sunset = -1L;
            this.polarMode = 0;
            return;
        }
        // Half-width of the crossing window as a fraction of a day. For example, acos = π/2 gives
        // 0.25, which is 6 hours.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // sunrise gets transit minus the hour angle, which is the earlier time. sunset gets transit
        // plus it, the later time.
        this.sunrise = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        this.sunset = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // polarMode is 0 only when time falls strictly between the earlier time (sunrise) and the
        // later time (sunset). Otherwise it is 1.
        if (this.sunrise >= time || this.sunset <= time) {
            this.polarMode = 1;
        } else {
            this.polarMode = 0;
        }
    }
}
