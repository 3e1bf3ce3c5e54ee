package com.jaldalio.clean.cleaner.view.fragment
