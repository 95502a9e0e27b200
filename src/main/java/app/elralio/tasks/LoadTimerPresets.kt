package app.elralio.tasks

import app.media.AppContext
import app.time.TimeValue
import app.utils.setMaxSecLimitInIncrement
import app.views.fillContents
import app.views.fillIncrement
import app.widgets.renderTimerStage1Snapshot
import app.widgets.selectedRadioButton
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment

internal class LoadTimerPresets {

  suspend operator fun invoke(fragment: AddChessTimerFragment) {
    val preset =
      fragment.viewModel.timers.find { it.name == fragment.viewModel.selectedTimerName }

    val resources = AppContext.resources
    val initialDelay = resources.getInteger(R.integer.animation_delay_ms).toLong()
    val subsequentStages =
      resources.getInteger(R.integer.animation_subsequent_stages_delay_ms).toLong()

    val delayThenRun = DelayThenRun()
    // The first delay runs before the binding is read, so a view destroyed meanwhile leads to a
    // quiet return.
    delayThenRun.invoke(initialDelay)

    // A null binding or an unmatched preset name leaves the screen unchanged.
    with(fragment.binding ?: return) {
      if (preset == null) return

      // Only presets that exist reach this line, yet the title still shows the new-timer text.
      timeText.text = AppContext.resources.getText(R.string.new_timer)

      // Checks are in order FIDE, hourglass, TPM; the first true flag picks the section and the
      // others are skipped.
      if (preset.isFide) {
        fragment.showSection(fideSection.container)
        delayThenRun.invoke(subsequentStages)
        timerNameFide.fillContents(preset)
        TimerMode.selectedMode = TimerMode.TPM
      } else {
        if (preset.isHourglass) {
          fragment.showSection(glassSection.container)
          delayThenRun.invoke(subsequentStages)
          timerNameGlass.fillContents(preset)
          TimerMode.selectedMode = TimerMode.HOURGLASS
        } else {
          if (preset.isTpm) {
            fragment.showSection(tpmSection.container)
            delayThenRun.invoke(subsequentStages)
            // The binding is read again because the delay above may have outlasted the view.
            fragment.binding?.let { current ->
              current.stageOneTimeText.text = TimeValue.of(preset.firstStage!!.time).format()
              val firstStage = preset.firstStage
              val secondStage = preset.secondStage
              val finalTime = preset.finalTime
              // With a final time set, both stages must exist; the !! below throws if either is
              // null.
              if (finalTime != null) {
                current.statusText.text = TimeValue.of(finalTime).format()
                val secondMoves = secondStage!!.moves.toString()
                current.labelOne.text = secondMoves
                current.labelTwo.text =
                  AppContext.getQuantityString(
                    R.plurals.tenth_millis_remaining_fmt,
                    secondMoves.toInt()
                  )
                current.stageTwoTimeText.text = TimeValue.of(secondStage.time).format()
                val firstMoves = firstStage!!.moves.toString()
                current.stageOneMovesText.text = firstMoves
                current.subtitleText.text =
                  AppContext.getQuantityString(
                    R.plurals.tenth_millis_remaining_fmt,
                    firstMoves.toInt()
                  )
                current.stageOneTimeText.text = TimeValue.of(firstStage.time).format()
              } else {
                // With no final time, the third stage is turned off through its click handler
                // before the stages are filled.
                current.iconFour.callOnClick()
                if (secondStage != null) {
                  current.stageTwoTimeText.text = TimeValue.of(secondStage.time).format()
                  val firstMoves = firstStage!!.moves.toString()
                  current.stageOneMovesText.text = firstMoves
                  current.subtitleText.text =
                    AppContext.getQuantityString(
                      R.plurals.tenth_millis_remaining_fmt,
                      firstMoves.toInt()
                    )
                  current.stageOneTimeText.text = TimeValue.of(firstStage.time).format()
                } else {
                  // With no second stage either, that stage is turned off too and only the first
                  // stage time is set.
                  current.iconTwo.callOnClick()
                  if (firstStage != null) {
                    current.stageOneTimeText.text = TimeValue.of(firstStage.time).format()
                  }
                }
              }
            }
            renderTimerStage1Snapshot(
              fideOptions,
              selectedRadioButton(fideOptions, preset),
              fideIncrement,
              fideStage1TextView,
              AddTimerCallback(fragment, 1)
            )
            // The max-seconds limit is applied only when the increment has one; otherwise the
            // field keeps its default.
            preset.increment
              .takeIf { it.hasMaxSec() }
              ?.let { fideStage1TextView.setMaxSecLimitInIncrement(it.maxSec) }

            fideIncrement.fillIncrement(preset)
            // FIDE is set after the increment is filled, even though this branch shows the TPM
            // section.
            TimerMode.selectedMode = TimerMode.FIDE
          } else {
            // Presets with none of the flags set show the sides section and leave selectedMode
            // unchanged.
            fragment.showSection(sidesSection.container)
            delayThenRun.invoke(subsequentStages)
            timerNameSides.fillContents(preset)
            renderTimerStage1Snapshot(
              sidesOptions,
              selectedRadioButton(sidesOptions, preset),
              increment,
              timerStage1TextView,
              AddTimerCallback(fragment, 1)
            )
            preset.increment
              .takeIf { it.hasMaxSec() }
              ?.let { timerStage1TextView.setMaxSecLimitInIncrement(it.maxSec) }

            increment.fillIncrement(preset)
          }
        }
      }
    }
  }
}
