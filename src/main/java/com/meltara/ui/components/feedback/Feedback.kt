package com.meltara.ui.components.feedback
