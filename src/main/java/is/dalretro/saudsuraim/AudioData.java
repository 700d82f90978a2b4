/*
 * Holds the display fields of one playable track and the resource id used to load it. The adapter
 * shows the title, duration, translation, ayat count and image, and the player binder opens the
 * raw resource named by id. Each constructor sets a different subset of fields, and any field not
 * passed stays null for strings and 0 for ints.
 */
package is.dalretro.saudsuraim;

public class AudioData {
    private String title;
    /**
     * Only the (title, fileName) constructor and the setter fill this, and none of the adapter or
     * binder code reads it.
     */
    private String fileName=null;
    private String duration;
    private String translation;
    /**
     * The player binder passes this to openRawResourceFd, so it must name a raw resource; the
     * adapter never shows it.
     */
    private int id = 0;
    /**
     * The adapter shows this with a suffix, so 7 becomes "7 ayat"; constructors that do not take
     * it leave 0, which shows as "0 ayat".
     */
    private int ayatCount = 0;
    /**
     * A drawable resource id passed to setImageResource; only the six-argument constructor sets
     * it, and the others leave it at 0.
     */
    private int imgRes;

    public AudioData(String title,  int id) {
        this.title =  title;
        this.id =  id;
    }

    public AudioData(String title,  int ayatCount, int id, String duration, String translation) {
        this.title =  title;
        this.id =  id;
        this.ayatCount = ayatCount;
        this.duration =  duration;
        this.translation =  translation;
    }

    public AudioData(String title,  int ayatCount, int id, String duration, String translation, int imgRes) {
        this.title =  title;
        this.id =  id;
        this.ayatCount = ayatCount;
        this.duration =  duration;
        this.translation =  translation;
        this.imgRes =  imgRes;
    }

    public AudioData(String title,  int id, String duration) {
        this.title =  title;
        this.id =  id;
        this.duration =  duration;
    }

    public AudioData(String title,  int id, String duration, String translation) {
        this.title =  title;
        this.id =  id;
        this.duration =  duration;
        this.translation =  translation;
    }

    public AudioData(String title, String fileName) {
        this.title =  title;
        this.fileName =  fileName;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public int getAyatCount() {
        return ayatCount;
    }

    public void setAyatCount(int ayatCount) {
        this.ayatCount = ayatCount;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
