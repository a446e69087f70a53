package com.mc.tas.base.enums

/**
 * State of one step of the firmware upgrade.
 */
enum class StepState {
    Waiting, Ongoing, Error, Complete
}
