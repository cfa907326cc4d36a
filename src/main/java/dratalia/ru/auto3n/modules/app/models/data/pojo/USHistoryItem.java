/*
 * Plain data holder with five public mutable fields and no behavior.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

public class USHistoryItem {
    public Integer count;
    public String value;
    public String type;
    public String title;
    public String description;
}
