package dratalia.ru.auto3n.modules.app.models.data.dto;

/**
 * Brand of the maintenance catalogs, keyed by an int id. The name stays null until set.
 */
public class MaintenanceBrand implements Cloneable {

    private final int id;
    private String name;

    public MaintenanceBrand(int id) {
        this.id = id;
    }

    public MaintenanceBrand(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public MaintenanceBrand clone() throws CloneNotSupportedException {
        super.clone();
        return new MaintenanceBrand(id, name);
    }
}
