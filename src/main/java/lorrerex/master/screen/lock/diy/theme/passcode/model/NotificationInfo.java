/*
 * Plain data holder for one captured notification, with all five fields kept as text. The lock
 * screen's list adapter reads its title and count. It can be filled through the full constructor
 * or through the no-argument constructor and setters.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.model;

/**
 * One captured notification: the posting package, its time, title and body, and how often it came.
 */
public class NotificationInfo {
    private String pacName;
    private String time;
    private String title;
    private String body;
    /**
     * The number of arrivals, stored as a String. The lock screen passes it straight to
     * TextView.setText, whose int overload would look up a resource id instead.
     */
    private String count;

    public NotificationInfo() {
    }

    public NotificationInfo(String pacName, String time, String title, String body, String count) {
        this.pacName = pacName;
        this.time = time;
        this.title = title;
        this.body = body;
        this.count = count;
    }

    public String getPacName() {
        return pacName;
    }

    public void setPacName(String pacName) {
        this.pacName = pacName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
