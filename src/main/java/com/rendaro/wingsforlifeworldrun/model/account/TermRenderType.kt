/*
 * Lists the ways a term can be rendered, each printing as a lowercase or camelCase string; valueOf
 * still expects the upper-case constant names.
 */
package com.rendaro.wingsforlifeworldrun.model.account

enum class TermRenderType {
    SIMPLE {
        override fun toString() = "simple"
    },
    CHECKBOX {
        override fun toString() = "checkbox"
    },
    TEXTAREA {
        override fun toString() = "textarea"
    },
    TEXTAREAFORCED {
        override fun toString() = "textareaForced"
    },
    CHECKBOXTEXTAREA {
        override fun toString() = "checkboxTextarea"
    },
    CHECKBOXTEXTAREAFORCED {
        override fun toString() = "checkboxTextareaForced"
    }
}
