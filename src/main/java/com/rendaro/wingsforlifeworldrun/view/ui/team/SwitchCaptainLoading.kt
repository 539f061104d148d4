package com.rendaro.wingsforlifeworldrun.view.ui.team
