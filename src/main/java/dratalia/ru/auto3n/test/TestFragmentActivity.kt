/*
 * Shows CabinetFragment alone in a test activity: onCreate inflates the layout and adds the
 * fragment to its container view, and newIntent builds the launching intent.
 */
package dratalia.ru.auto3n.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.add
import androidx.fragment.app.commit
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.mvp.presentation.view.cabinet.CabinetFragment

class TestFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_fragment)

        // Skipped after recreation, when the fragment manager restores the fragment from saved
        // state; adding it again would create a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<CabinetFragment>(R.id.fragment_container_view)
            }
        }
    }

    companion object {
        const val IS_TEST_MODE = false
        fun newIntent(context: Context) = Intent(context, TestFragmentActivity::class.java)
    }
}
