/*
 * Commits the picks before removing the step; the removal may run after state is saved, when it
 * can be lost.
 */
package com.fentedex.news

import androidx.fragment.app.Fragment

/** Onboarding host of the interest steps: a finished step commits the interests and is removed. */
class InterestOnBoardingFragment : Fragment() {

    fun finish(step: Fragment) {
        InterestInitHelper.commitInterest()
        childFragmentManager.beginTransaction().remove(step).commitAllowingStateLoss()
    }
}
