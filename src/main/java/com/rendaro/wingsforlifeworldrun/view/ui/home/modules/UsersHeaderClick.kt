package com.rendaro.wingsforlifeworldrun.view.ui.home.modules
