/*
 * Locality-page row tagged LETTER that holds one letter string, set once in the constructor and
 * only read afterwards.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.locality_page;

public class ItemLocationLetter implements ItemLocation {

    private final String letter;

    public ItemLocationLetter(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    @Override
    public ItemLocationType getItemLocationType() {
        return ItemLocationType.LETTER;
    }

}
