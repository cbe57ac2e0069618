package com.tortevex.fitify.data.base
