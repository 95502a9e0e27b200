/*
 * Fills the add-timer screen from the saved timer whose name matches the view model's
 * editingTimerName. After a delay read from an integer resource, it picks one mode: TPM,
 * hourglass, FIDE, or otherwise classic. It plays that card's animation and waits a second
 * resource delay. It then copies times, move counts and increments into that mode's inputs and
 * records the mode in TimerMode.selectedMode. The classic branch leaves selectedMode as it was.
 */
package app.elralio.tasks

import app.media.AppContext
import app.time.TimeValue
import app.timer.util.ColumnNames
import helpers.Utils
import increment.IncrementSelector
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.ui.fragments.AddChessTimerFragment

internal class LoadTimerPresets {

  suspend operator fun invoke(fragment: AddChessTimerFragment) {
    // find returns the first match, so of two timers with the same name only the first is loaded;
    // null when no name matches.
    val preset =
      fragment.viewModel.timers.find { it.name == fragment.viewModel.editingTimerName }

    val resources = AppContext.resources
    val initialDelay = resources.getInteger(R.integer.animation_delay_ms).toLong()
    val subsequentStages =
      resources.getInteger(R.integer.animation_subsequent_stages_delay_ms).toLong()

    val delayThenRun = DelayThenRun()
    // The binding is read only after this wait, so a view destroyed meanwhile makes it null and
    // the method returns with nothing changed.
    delayThenRun.invoke(initialDelay)

    with(fragment.binding ?: return) {
      if (preset == null) return

      // Only presets that exist reach this line; the add button, not a stage field, shows this text.
      addButton.text = AppContext.resources.getText(R.string.new_timer)

      // Checks are in order TPM, hourglass, FIDE; the first true flag picks the section and the
      // others are skipped.
      if (preset.isTpm) {
        // The fields are filled only after the second delay, so the card's animation plays before
        // the values appear.
        fragment.modesAnimation(tpmModeCard.radioButton)
        delayThenRun.invoke(subsequentStages)
        ColumnNames.populateChessTimer(tpmTimePicker, preset)
        TimerMode.selectedMode = TimerMode.TPM
      } else {
        if (preset.isHourglass) {
          fragment.modesAnimation(hourglassModeCard.radioButton)
          delayThenRun.invoke(subsequentStages)
          ColumnNames.populateChessTimer(hourglassTimePicker, preset)
          TimerMode.selectedMode = TimerMode.HOURGLASS
        } else {
          if (preset.isFide) {
            fragment.modesAnimation(fideModeCard.radioButton)
            delayThenRun.invoke(subsequentStages)
            fragment.binding?.let { current ->
              current.stage1Time.text = TimeValue.of(preset.stage1!!.time).format()
              val firstStage = preset.stage1
              val secondStage = preset.stage2
              val finalTime = preset.stage3
              // Assumes stage2 and stage1 are present whenever stage3 is; stages are written from
              // the last one back to the first.
              if (finalTime != null) {
                current.stage3Time.text = TimeValue.of(finalTime).format()
                val secondMoves = secondStage!!.moves.toString()
                current.stage2Moves.text = secondMoves
                // The move count, for example 40, is passed as the quantity and picks the plural
                // form of the description.
                current.stage2Description.text =
                  AppContext.getQuantityString(
                    R.plurals.tenth_millis_remaining_fmt,
                    secondMoves.toInt()
                  )
                current.stage2Time.text = TimeValue.of(secondStage.time).format()
                val firstMoves = firstStage!!.moves.toString()
                current.stage1Moves.text = firstMoves
                current.stage1Description.text =
                  AppContext.getQuantityString(
                    R.plurals.tenth_millis_remaining_fmt,
                    firstMoves.toInt()
                  )
                current.stage1Time.text = TimeValue.of(firstStage.time).format()
              } else {
                // With no third stage, stage2RightIcon's click listener runs as a user tap would,
                // before stage 2 and stage 1 are filled.
                current.stage2RightIcon.callOnClick()
                if (secondStage != null) {
                  current.stage2Time.text = TimeValue.of(secondStage.time).format()
                  val firstMoves = firstStage!!.moves.toString()
                  current.stage1Moves.text = firstMoves
                  current.stage1Description.text =
                    AppContext.getQuantityString(
                      R.plurals.tenth_millis_remaining_fmt,
                      firstMoves.toInt()
                    )
                  current.stage1Time.text = TimeValue.of(firstStage.time).format()
                } else {
                  // With neither stage2 nor stage3, stage1RightIcon's listener runs instead, and
                  // only stage 1's time is written if it exists.
                  current.stage1RightIcon.callOnClick()
                  if (firstStage != null) {
                    current.stage1Time.text = TimeValue.of(firstStage.time).format()
                  }
                }
              }
            }
            // Checks the radio that matches the first increment's type and ties it to
            // fideIncrementPicker and fideFischerMoves.
            IncrementSelector.selectRadio(
              fideIncrementRadios,
              IncrementSelector.radioFor(fideIncrementRadios, preset.increment1.type),
              fideIncrementPicker,
              fideFischerMoves,
              AddTimerCallback(fragment, 1)
            )
            // Only a Fischer increment copies its starting move; other types leave
            // fideFischerMoves untouched here.
            preset.increment1
              .takeIf { it.isFischer }
              ?.let { Utils.setFischerMoves(fideFischerMoves, it.startingFromMove) }

            ColumnNames.updateTimerViews(fideIncrementPicker, preset)
            // FIDE is set after the increment is filled.
            TimerMode.selectedMode = TimerMode.FIDE
          } else {
            // Reached only when isTpm, isHourglass and isFide are all false; the increment is
            // filled the same way as for FIDE.
            fragment.modesAnimation(classicModeCard.radioButton)
            delayThenRun.invoke(subsequentStages)
            ColumnNames.populateChessTimer(classicTimePicker, preset)
            IncrementSelector.selectRadio(
              classicIncrementRadios,
              IncrementSelector.radioFor(classicIncrementRadios, preset.increment1.type),
              classicIncrementPicker,
              classicFischerMoves,
              AddTimerCallback(fragment, 1)
            )
            preset.increment1
              .takeIf { it.isFischer }
              ?.let { Utils.setFischerMoves(classicFischerMoves, it.startingFromMove) }

            ColumnNames.updateTimerViews(classicIncrementPicker, preset)
          }
        }
      }
    }
  }
}
