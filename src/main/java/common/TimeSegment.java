package common;

/** One recorded span on the playback time bar; both ends as DateConverter reads them. */
public class TimeSegment {
    private final String startTime;
    private final String endTime;

    public TimeSegment(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
