package app.ui2

import M0.b_2
import M0.n_2
import T0.X_2
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import j0.Box
import x0.d2_2
import x0.h1

class BoxContent(val scope: h1) {
    @Composable
    operator fun invoke(it: d2_2) {
        Box(modifier = c_2.b, contentAlignment = b_2.d) {
            Box(
                modifier = a_2.b(
                    com.bumptech.glide.c_2.d(c_2.e(n_2, 15f), o0.e_2.a),
                    scope.a,
                    X_2.a
                )
            )
        }
    }
}
