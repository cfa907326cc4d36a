/*
 * Pairs a fines screen state with an optional payload, which is null when omitted. Each state
 * carries an integer code, and the companion turns a code back into a state through a lookup table
 * that is filled once when the companion initialises.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

data class FinesForm(val state: FinesState, val dataset: Dataset? = null) {

    /**
     * Codes run consecutively from 0 to 27 and are what fromInt matches on, so changing a code
     * changes which state an integer maps back to.
     */
    enum class FinesState(val value: Int) {

        NONE(0),

        MAIN(1),
        MAIN_STS_CHECKER(2),
        MAIN_RECEIPT_CHECKER(3),
        MAIN_A3_PAYMENT_FORM(4),

        MAIN_ANON(5),
        MAIN_ANON_FINE_INFO(6),
        MAIN_ANON_FINES_LIST(7),
        MAIN_ANON_STS_CHECKER(8),
        MAIN_ANON_RECEIPT_CHECKER(9),

        TABLES(10),
        TABLES_HISTORY(11),
        TABLES_STS_CHECKER(12),
        TABLES_PAYMENT_FORM(13),
        TABLES_RECEIPT_CHECKER(14),

        DOCUMENTS(15),
        DOCUMENTS_STS_UPDATE(16),
        DOCUMENTS_STS_CHECKER(17),
        DOCUMENTS_RECEIPT_CHECKER(18),

        HELP_STS(19),
        FINE_INFO(20),
        FINES_LIST(21),
        HELP_RECEIPT(22),
        PAYMENT_INFO(23),
        PAYMENT_DOCUMENTS(24),
        PAYMENT_FORM(25),
        FINE_INFO_HISTORY(26),

        FINE_BIG_MAP(27);

        companion object {

            private val map = HashMap<Int, FinesState>()

            /**
             * Fills the table from every enum constant; if two constants shared a code, the one
             * declared later would win.
             */
            init {
                for (finesType in FinesState.values()) {
                    map[finesType.value] = finesType
                }
            }
             fun fromInt(type: Int) : FinesState {
                // Unknown codes fall back to NONE: fromInt(27) gives FINE_BIG_MAP, and fromInt(99)
                // gives NONE.
                return map[type] ?: NONE
            }
        }
    }
}
