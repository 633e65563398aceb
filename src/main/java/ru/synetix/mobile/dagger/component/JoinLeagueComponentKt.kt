package ru.synetix.mobile.dagger.component
