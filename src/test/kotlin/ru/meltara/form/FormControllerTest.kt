/*
 * Checks FormController through its public calls. Fields are registered with rules;
 * validateForSubmit, onChange, proceed, onBlur and applyServerError then set each field's error,
 * read back through stateOf. The tests cover which invalid field is reported first, focus
 * generations on repeated failed submits, rules that only count for fields the visibility policy
 * keeps, server errors, and registration refused after a blur.
 */
package ru.meltara.form

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FormControllerTest {
    /**
     * Code is used only by the first test and Note only by the other two.
     */
    private enum class Field(override val wireId: String) : FieldKey { Name("name"), Note("note"), Code("code") }

    @Test
    fun submitReportsFirstInvalidFieldInRegistrationOrderWithGrowingFocusGeneration() {
        val form = FormController()
        val name = form.field(Field.Name, "", listOf(Required, MaxLength(5)))
        val code = form.field(Field.Code, "12", listOf(ExactLength(4)))

        val first = form.validateForSubmit()
        assertFalse(first.isValid)
        // Name and Code both fail, and Name was registered first, so Name is the one reported.
        assertEquals(Field.Name, first.firstInvalid)
        assertEquals(FieldError.Required, first.errors[Field.Name])
        assertEquals(FieldError.ExactLength(4), first.errors[Field.Code])
        val second = form.validateForSubmit()
        // Each failing submit sends a new focus signal whose generation is one higher than the
        // previous one.
        assertEquals(first.focusSignal!!.generation + 1, second.focusSignal!!.generation)

        form.onChange(name, "Айгуль")
        // "Айгуль" has six letters, over MaxLength(5), but onChange shows no error; proceed shows
        // it and returns false.
        assertNull(form.stateOf(name).error)
        assertFalse(form.proceed(name))
        assertEquals(FieldError.MaxLength(5), form.stateOf(name).error)

        // "Азат" has four letters and "1234" meets ExactLength(4), so the next submit passes with
        // no focus signal.
        form.onChange(name, "Азат")
        form.onChange(code, "1234")
        val valid = form.validateForSubmit()
        assertTrue(valid.isValid)
        assertNull(valid.focusSignal)
    }

    @Test
    fun rulesApplyOnlyToVisibleFieldsAndServerErrorsClearOnChange() {
        val form = FormController()
        val name = form.field(Field.Name, "other")
        val note = form.field(Field.Note, "  ")
        form.setVisibilityPolicy { ctx -> if (ctx.valueOf(name) == "other") setOf(Field.Name, Field.Note) else setOf(Field.Name) }
        // The condition always holds, so Note is required whenever it is visible, and its two
        // spaces fail Required.
        form.addRule(RequiredIf(note) { true })

        assertEquals(FieldError.Required, form.validateForSubmit().errors[Field.Note])

        // Once Name is no longer "other", Note is hidden and its rule stops failing the submit.
        form.onChange(name, "late")
        assertTrue(form.validateForSubmit().isValid)
        assertFalse(form.isVisible(note))

        form.applyServerError(name, "TOO_LATE")
        assertEquals(FieldError.Server("TOO_LATE"), form.stateOf(name).error)
        form.onChange(name, "later")
        assertNull(form.stateOf(name).error)
    }

    @Test
    fun registrationIsRefusedOnceTheFormIsSealed() {
        val form = FormController()
        val name = form.field(Field.Name, "")
        // After a blur, field() throws for a new key; a repeated key throws even on a fresh form.
        form.onBlur(name)
        assertTrue(runCatching { form.field(Field.Note, "") }.isFailure)
        assertTrue(runCatching { FormController().apply { field(Field.Name, ""); field(Field.Name, "") } }.isFailure)
    }
}
