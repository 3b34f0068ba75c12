package ch.garrenia.zeiterfassung

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

class Animations {
    companion object {
        /**
         * Animiert ein View, darf nur auf einfachen Attributen wie Scale oder Alpha verwendet werden.
         *
         * @param obj Das zu animierende View
         * @param duration Dauer der Animation in Millisekunden
         * @param delay Verzögerung in Millisekunden, bis die Animation nach Aufruf startet
         * @param type Anwendungstyp - z.B. "scale" für Grössen Änderung, "alpha" für Deckkraft-Änderung, "notok" für nicht zustimmende Animation
         * @param startValue Startwert der Animation, z.B. 0 oder 1.0 bei Transparenz (0% sichtbar bis 100% sichtbar)
         * @param endValue Endwert der Animation, z.B. 0 oder 1.0 bei Transparenz (0% sichtbar bis 100% sichtbar)
         * @param interpolator Der Interpolator, mit dem die Animation durchgeführt wird
         * @param repeat Wenn true, endlos wiederholen
         */
        fun animateObj(
            obj: View,
            duration: Long = 1000,
            delay: Long = 0,
            type: String = "scale",
            startValue: Float = 0f,
            endValue: Float = 1f,
            interpolator: Interpolator = LinearInterpolator(),
            repeat: Boolean = false
        ) {
            // Erstelle eine einfache Animation. Diese ist für jede Anwendung identisch
            val animator = ValueAnimator.ofFloat(startValue, endValue)

            // Applikationsspezifisch Konfigurierung
            if (type == "scale") {
                // The start value is applied before the delay, so the view holds it while it waits
                // to start.
                obj.scaleX = startValue
                obj.scaleY = startValue

                // On changing the Value, change scale from the View you attached to the method
                animator.addUpdateListener {
                    val value = it.animatedValue as Float
                    obj.scaleX = value
                    obj.scaleY = value
                }
            }

            if (type == "alpha") {
                obj.alpha = startValue

                // On changing the Value, change the transparency of the View you attached to the method
                animator.addUpdateListener {
                    obj.alpha = it.animatedValue as Float
                }
            }

            // For "notok", the animated values are pixel offsets that shift the view left from the
            // bounds captured below.
            if (type == "notok") {
                // The bounds are read once, when the call is made. The end listener restores these
                // values even if the layout has changed since.
                val left = obj.left
                val right = obj.right

                // On changing the Value, change the offset of the view
                animator.addUpdateListener {
                    val addValue = (it.animatedValue as Float).toInt()
                    obj.left = left - addValue
                    obj.right = right - addValue
                }

                // When the Animation finishes, reset the offset
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        obj.left = left
                        obj.right = right
                    }
                })

                // With REVERSE and 4 repeats, the animation makes 5 passes: out, back, out, back,
                // out. For example, 0f to 20f shakes the view up to 20 px left, and the end
                // listener then snaps it back.
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = 4
            }

            // Gemeinsame Konfigurierung
            animator.interpolator = interpolator
            animator.duration = duration
            animator.startDelay = delay

            // This overrides the 4 repeats set for "notok". With INFINITE repeats, the end
            // listener only runs if the animator is ended or cancelled.
            if (repeat) {
                animator.repeatMode = ValueAnimator.REVERSE
                animator.repeatCount = ValueAnimator.INFINITE
            }
            // For any other type, the animator still runs but changes nothing on the view.
            animator.start()
        }
    }
}
